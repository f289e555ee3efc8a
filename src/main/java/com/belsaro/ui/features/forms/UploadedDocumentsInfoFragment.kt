/*
 * Shows a summary screen for files uploaded through a form and lets the user review them or delete
 * them all. When the view is created, it wires the buttons and navigation bar. It then asks the
 * activity-scoped FormFilesViewModel to load files for the account id held in AppState, and
 * toggles both buttons from the files and error LiveData. Deleting goes through a confirmation
 * bottom sheet whose content is set on the shared ActionSheetViewModel before the sheet is shown.
 * While the view model reports a removal in progress, the review button does nothing and isValid
 * answers true.
 */
package com.belsaro.ui.features.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.belsaro.BelsaroMainActivity
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.UiEventsDispatcher
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.common.extensions.show
import com.belsaro.databinding.ArgFragmentUploadedDocumentsInfoBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.ButtonStyle
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import com.belsaro.ui.components.bottomsheet.SheetAction
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.navigateSlideRightOnly
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class UploadedDocumentsInfoFragment : BaseFragment(), Validatable, BelsaroComponent {
    private val binding: ArgFragmentUploadedDocumentsInfoBinding by viewBinding(ArgFragmentUploadedDocumentsInfoBinding::bind)
    /**
     * Set in onViewCreated from the binding. setupClickListeners and the file observers read it,
     * so they must run only after that assignment.
     */
    internal lateinit var viewDocumentsButton: Button

    internal val viewModel by activityViewModel<FormFilesViewModel>()
    private val bottomSheetViewModel by activityViewModel<ActionSheetViewModel>()
    internal val navController by lazyErrorHandler(R.id.uploadedDocumentsInfoFragment)
    private val analyticsTracker by inject<LinkEventTracker>()
    internal val analyticsService by inject<UiEventsDispatcher>()
    internal val companyInfo by inject<LinkSession>()
    internal val globalState by inject<AppState>()

    /**
     * Read once from the fragment arguments. It is false when no arguments were passed or the key
     * is absent, and it feeds both the close-button rule and isValid.
     */
    internal val isDocUploadInDeeplinkContext by lazy {
        arguments?.getBoolean("IS_DOC_UPLOAD_IN_DEEPLINK_CONTEXT") ?: false
    }

    internal val fragmentId = R.id.uploadedDocumentsInfoFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        try {
            inflater.inflate(
                R.layout.arg_fragment_uploaded_documents_info,
                container,
                false,
            )
        } catch (e: Exception) {
            reportException(e)
        }

    override fun onResume() {
        super.onResume()
        view?.show()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // Assigned before setupClickListeners and the observers below, which would otherwise
            // throw on the uninitialised lateinit field.
            viewDocumentsButton = binding.viewDocumentsButton
            binding.logosView.itemLogoImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.arg_ic_doc, null),
            )
            setupClickListeners()
            setupNavigationBar()
            // Any value posted on error, even null, makes both buttons visible again through
            // handleError.
            viewModel.error.observe(viewLifecycleOwner, handleError())
            viewModel.error.observe(viewLifecycleOwner, FileSelectedAction(this))
            // Files are requested only when the current app state carries an account id. Otherwise
            // nothing is loaded, a message is captured, and the buttons change only if files or
            // error values arrive later.
            globalState.stateLiveData.value?.accountId?.let { rootId ->
                viewModel.loadFiles(
                    rootId,
                )
            } ?: exceptionHandler.captureMessage(
                "Cannot get forms because account id is null",
            )
            viewModel.files.observe(viewLifecycleOwner, ddsDetails())
            analyticsTracker.eventDispatcher.dispatch(ScreenEvent.ACCOUNT_STATUS, emptyMap())
            analyticsTracker.logger.logEvent("account status - opened")
        } catch (e: Exception) {
            reportException(e)
        }
    }

    /**
     * Only null hides the buttons. Any non-null value, such as an empty list, counts as loaded and
     * shows both.
     */
    private fun ddsDetails(): (Any?) -> Unit = {
        when (it) {
            null -> {
                viewEmpty()
            }

            else -> {
                viewFilesLoaded()
            }
        }
    }

    private fun viewEmpty() {
        viewDocumentsButton.isVisible = false
        binding.deleteAllDocumentsButton.isVisible = false
    }

    private fun viewFilesLoaded() {
        viewDocumentsButton.isVisible = true
        binding.deleteAllDocumentsButton.isVisible = true
    }

    private fun navigateFilesList(
        view: View,
    ) {
        // Taps during a running removal are dropped before any analytics event or navigation
        // happens.
        if (viewModel.isRemovingDocuments) return
        analyticsService.eventDispatcher.dispatch(ActionEvent.REVIEW_DOCUMENTS_CLICKED, emptyMap())
        findNavController().navigateSlideRightOnly(R.id.uploadedDocumentsListFragment, null)
    }

    private fun deleteAllDocuments(
        view: View,
    ) {
        // The title, a subtitle formatted with the company name, and two actions are put on the
        // activity-scoped model before the sheet opens. The destructive confirm action runs
        // RemoveAllDocumentsAction on this fragment, and the second is the standard cancel action.
        bottomSheetViewModel.updateContent(
            actions =
                listOf(
                    SheetAction(
                        title = getString(R.string.arg_doc_upload_rux_dialog_action_delete_confirm),
                        icon = null,
                        onAction = RemoveAllDocumentsAction(this),
                        type = ButtonStyle.DESTRUCTIVE,
                    ),
                    SheetAction.createCancelAction(requireContext()),
                ),
            title = getString(R.string.arg_doc_upload_rux_dialog_delete_confirm_title),
            subtitle =
                getString(
                    R.string.arg_doc_upload_rux_dialog_delete_confirm_text,
                    companyInfo.companyName,
                ),
        )
        // A new sheet is created and shown on the parent fragment manager, with no tag, each time
        // delete-all is tapped.
        ModalBottomSheet().show(parentFragmentManager, null)
    }

    private fun handleError(): (Any?) -> Unit = {
        viewFilesLoaded()
    }

    fun setupClickListeners() {
        viewDocumentsButton.setOnClickListener { navigateFilesList(it) }
        binding.deleteAllDocumentsButton.setOnClickListener { deleteAllDocuments(it) }
    }

    fun setupNavigationBar() {
        binding.navigationBar.apply {
            // Example: with isNotGated true outside a deeplink, only the back listener is set.
            // With isNotGated true inside a deeplink, both listeners are set. With isNotGated
            // false, only the close listener is set.
            if (isNotGated(companyInfo)) {
                setBackButtonClickListener { onBackClick() }
            }
            if (isNotGated(companyInfo) && !isDocUploadInDeeplinkContext) return
            setCloseButtonClickListener { onCloseClick(it) }
        }
    }

    override fun isValid(): Boolean {
        // While the documents are being removed, the screen is valid without any navigation.
        if (viewModel.isRemovingDocuments) {
            return true
        }
        // Mirrors the close-button rule in setupNavigationBar: when no removal runs, flows
        // that show a close action leave through the same "x" navigation, and the rest just stay
        // put.
        if (!(isNotGated(companyInfo) && !isDocUploadInDeeplinkContext)) {
            hideKeyboardAndNavigate("x")
        }
        // Outside a removal the answer is always false, whether or not the close navigation above
        // ran.
        return false
    }

    /**
     * Same "x" navigation that isValid triggers for flows that have a close action.
     */
    private fun onCloseClick(it: View) {
        hideKeyboardAndNavigate("x")
    }

    /**
     * Requires the host activity to be BelsaroMainActivity, since any other host makes the cast
     * throw ClassCastException.
     */
    private fun onBackClick() {
        (requireActivity() as BelsaroMainActivity).onBackPressedDispatcher.onBackPressed()
    }
}
