/*
 * Runs the multi-factor authentication step of linking a data partner. When the view is created,
 * it reads the partner, the connected account, the last error code and the stored credentials from
 * the shared AppState and passes them to MfaViewModel.updateMfaState. It then renders that state's
 * message, hint, error text and optional email button. Continue submits through the
 * activity-scoped AppViewModel, records analytics and navigates on without waiting for a result,
 * while the request-new-code button clears the stored error before resubmitting. AppState must
 * already hold the data partner and connected account, otherwise checkNotNull or !! throws and the
 * exception goes to reportException.
 */
package com.belsaro.ui.features.connection.authentication.mfa

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.common.extensions.resolveText
import com.belsaro.common.extensions.showKeyboard
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.databinding.ArgFragmentLinkItemMfaBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.ButtonStyle
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import com.belsaro.ui.components.bottomsheet.SheetAction
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.connection.connecting.ConnectingState
import com.belsaro.ui.features.connection.paydistribution.isItemLinkable
import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionEntireAllocProgress
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.bindPartnerLogo
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Single fragment for all MFA types.
 */
internal class LinkItemMfaFragment : BaseFragment(), Validatable, BelsaroComponent {
    /**
     * Set when Continue has been accepted, so later taps are ignored until the view is recreated
     * or the submit fails.
     */
    private var isSubmitting: Boolean = false
    /**
     * Resolved from the fragment's view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(ArgFragmentLinkItemMfaBinding::bind)

    /**
     * Fragment-scoped, so MFA state is rebuilt per fragment, while the two activity-scoped models
     * below are shared with other screens and with ModalBottomSheet.
     */
    internal val viewModel: MfaViewModel by viewModel()
    private val flowViewModel: AppViewModel by activityViewModel()
    private val bottomSheetViewModel: ActionSheetViewModel by activityViewModel()
    internal val navArgs by lazyErrorHandler(R.id.linkItemMfaFragment)

    private val analyticsTracker: ConnectionEventReporter by inject()
    private val analyticsService: LinkEventTracker by inject()
    private val companyInfo: LinkSession by inject()

    internal val appState: AppState by inject()

    /**
     * Any inflation failure is routed to reportException instead of propagating.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            return inflater.inflate(R.layout.arg_fragment_link_item_mfa, container, false)
        } catch (e: Exception) {
            reportException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // Reset on every view creation so that returning to this screen lets Continue work
            // again even if a previous submit set the flag.
            isSubmitting = false
            // A Z translation of 1 makes this view draw above sibling views that keep the default
            // Z of 0.
            ViewCompat.setTranslationZ(view, 1F)
            binding.navigationBar.navBarLinkItemLogoView.apply {
                visibility = View.VISIBLE
                bindPartnerLogo(
                    this,
                    checkNotNull(appState.stateLiveData.value) {
                        "Account for link item flow is required"
                    }.dataPartner,
                )
            }

            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // a recreated view does not register a duplicate.
            viewModel.errorEvent.observe(viewLifecycleOwner, ErrorDisplayLambda(this))
            bindCloseButton()
            // A null value from the field is turned into an empty string, so the change lambda
            // always receives text.
            binding.mfaEditText.setValueChangeListener {
                CredentialChangedLambda(this)(it ?: "")
            }
            bindContinueButton()
            bindRequestNewCodeButton()
            // Runs last so that the observers and click listeners bound above already exist when
            // the view model's state is filled in.
            populateMfaState()
        } catch (e: Exception) {
            reportException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested only when the state reports a hint; without one,
        // populateMfaState has already hidden the input field.
        if (viewModel.state.hasHint) {
            binding.mfaEditText.binding.inputText.requestFocus()
            binding.mfaEditText.binding.inputText.showKeyboard()
        }
    }

    /**
     * Always returns true. When isNotGated holds, closing first shows a confirmation sheet whose
     * only action leaves the flow; otherwise it leaves immediately.
     */
    override fun isValid(): Boolean {
        if (isNotGated(companyInfo)) {
            binding.mfaEditText.hideKeyboard()
            val actions = listOf(
                SheetAction(
                    getString(R.string.arg_progress_interruption_action_stop_progress),
                    null,
                    { hideKeyboardAndNavigate("x") },
                    ButtonStyle.PRIMARY,
                ),
            )
            // The partner name is formatted as-is and is null if AppState has no value.
            val dialogMessage = getString(
                R.string.arg_progress_interruption_dialog_text,
                appState.stateLiveData.value?.dataPartner?.partnerName,
                companyInfo.companyName,
            )
            bottomSheetViewModel.updateContent(
                actions,
                getString(R.string.arg_progress_interruption_dialog_title),
                dialogMessage,
            )
            // Reads the actions and text that updateContent just stored in the shared
            // activity-scoped ActionSheetViewModel.
            ModalBottomSheet().show(parentFragmentManager, "TAG")
        } else {
            hideKeyboardAndNavigate("x")
        }
        return true
    }

    private fun bindCloseButton() {
        binding.navigationBar.setCloseButtonClickListener { onCloseClicked(it) }
    }

    /**
     * Goes through the activity's back dispatcher, so the close button and system back take the
     * same path.
     */
    private fun onCloseClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun populateMfaState() {
        // Holds the error code left by the previous attempt; onRequestNewCodeClicked clears it.
        val errorCode = appState.titleLiveData.value
        val linkItem = appState.stateLiveData.value?.dataPartner!!
        val account = checkNotNull(appState.connectedAccount.value) {
            "Account must be set for MFA screen"
        }
        // getValue throws NoSuchElementException if the code has no entry in errorMappings; a null
        // code skips the lookup.
        val errorMapping = errorCode?.let { appState.errorMappings().getValue(it) }
        val credentials = appState.credentials.value
        // Must run before the reads below, which take message, hint and error text from the state
        // this call builds.
        viewModel.updateMfaState(linkItem, account, errorMapping, credentials)

        val message = viewModel.state.message?.let { requireContext().resolveText(it) }
        val hint = viewModel.state.hint?.let { requireContext().resolveText(it) }
        val errorText = viewModel.state.errorText?.let { requireContext().resolveText(it) }

        // Views whose text is null are hidden rather than left empty.
        if (message != null) {
            binding.subtitle.text = message
        } else {
            binding.subtitle.visibility = View.GONE
        }
        if (hint != null) {
            binding.mfaEditText.hint = hint
        } else {
            binding.mfaEditText.visibility = View.GONE
        }
        if (viewModel.state.isEmailButtonVisible) {
            val emailIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_APP_EMAIL)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The button appears only if some installed app handles the email category; NEW_TASK
            // is added because the launched app starts as its own task.
            if (emailIntent.resolveActivity(requireContext().packageManager) != null) {
                binding.openEmailAppButton.visibility = View.VISIBLE
                binding.openEmailAppButton.setOnClickListener {
                    analyticsService.analytics.trackEvent(
                        ActionEvent.CHECK_YOUR_EMAIL_CLICKED,
                        mapOf(
                            "mfaType" to viewModel.state.mfaType,
                            "mfaMessage" to message,
                            "mfaLabel" to hint,
                            "context" to if (viewModel.state.isDdsContext) "PD Review" else "Login",
                        ),
                    )
                    startActivity(emailIntent)
                }
            }
        }
        // The error view is only ever made visible here, never hidden, so it keeps its layout
        // default when there is no error text.
        if (errorText != null) {
            binding.errorText.text = errorText
            binding.errorText.visibility = View.VISIBLE
        }

        // Fires once per view creation, including when the view is recreated.
        analyticsTracker.trackMfaScreenOpened(
            label = hint,
            message = message,
            mfaType = viewModel.state.mfaType,
            isDdsContext = viewModel.state.isDdsContext,
            errorCode = errorCode,
            errorMessage = errorText,
        )
    }

    private fun onContinueClicked(view: View) {
        try {
            // The flag is set before submitting, so a second tap during the same view is ignored;
            // the catch clears it so the user can retry after a failure.
            if (isSubmitting) return
            isSubmitting = true
            viewModel.submitWithAccount(flowViewModel)
            analyticsService.trackMfaSubmitted(
                viewModel.state.hint?.let { requireContext().resolveText(it) },
                viewModel.state.message?.let { requireContext().resolveText(it) },
                viewModel.state.mfaType,
                viewModel.state.isDdsContext,
            )
            // Navigation happens right after the submit call, without waiting for the submit's
            // result.
            navigateToNextStep()
        } catch (e: Exception) {
            isSubmitting = false
            reportException(e)
        }
    }

    private fun navigateToNextStep() {
        view?.hideKeyboard()
        val arguments = arguments
        // Reads the pay-distribution progress passed in the fragment arguments; missing arguments
        // or a value of another type give null.
        val partialReport: PayDistributionEntireAllocProgress? = if (arguments != null) {
            // The typed getSerializable overload exists only from API 33 on
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable(
                    "PayDistributionEntireAllocProgress",
                    PayDistributionEntireAllocProgress::class.java,
                )
            } else {
                arguments.getSerializable("PayDistributionEntireAllocProgress") as? PayDistributionEntireAllocProgress
            }
        } else {
            null
        }
        // takeIfMfaRequired is an extension scoped to MfaViewModel. A non-null result sends the
        // user back to pay-distribution review with that progress, and a null result falls through
        // to the connecting screen.
        with(viewModel) { partialReport?.takeIfMfaRequired() }?.let {
            findNavController().navigateSlideInFromRight(
                R.id.payDistributionEntireAllocFragment,
                bundleOf("PayDistributionEntireAllocProgress" to it),
            )
            return
        }

        // The connecting screen is opened with SuccessState as its configuration.
        findNavController().navigateSlideInFromRight(
            R.id.linkItemConnectingFragment,
            bundleOf("LinkItemConnectingConfig" to ConnectingState.SuccessState.INSTANCE),
        )
    }

    private fun bindContinueButton() {
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding.continueButton.isEnabled = isEnabled
        }
        binding.continueButton.setOnClickListener { onContinueClicked(it) }
    }

    private fun bindRequestNewCodeButton() {
        // The partner is captured once when the button is bound, and this throws if AppState has
        // no data partner.
        val dataPartner = appState.stateLiveData.value?.dataPartner!!
        // The button is shown only while isNewCodeButtonVisible emits true.
        viewModel.isNewCodeButtonVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.requestNewCodeButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        binding.requestNewCodeButton.setOnClickListener {
            onRequestNewCodeClicked(dataPartner, it)
        }
    }

    private fun onRequestNewCodeClicked(linkItem: ListResponse.DataPartner, view: View) {
        try {
            // Clearing the stored error code and details means a later populateMfaState finds no
            // error code, so it shows no stale error text.
            appState.titleLiveData.value = null
            appState.errorDetails = null
            analyticsService.trackSendAnotherCode(
                viewModel.state.hint?.let { requireContext().resolveText(it) },
                viewModel.state.message?.let { requireContext().resolveText(it) },
                viewModel.state.mfaType,
                viewModel.state.isDdsContext,
            )
            // The data-distribution config is passed only when isItemLinkable holds for this
            // partner; otherwise null is submitted.
            viewModel.submitMfaCode(
                if (isItemLinkable(appState, linkItem)) appState.config.ddsConfig else null,
            )
        } catch (e: Exception) {
            reportException(e)
        }
    }
}
