/*
 * Shows the error screen for a failed link item connection and routes the user onward from it. On
 * view creation, populateScreen reads the account id, error code and data partner from AppState
 * and posts them to ConnectionErrorViewModel. observeState then renders each config that view
 * model emits, wiring up to two buttons whose LinkItemErrorAction picks navigation,
 * reauthentication, retry or account removal. AppViewModel's loading and error streams decide how
 * the screen is left after a reconnect or how failures are shown. Analytics events are sent on
 * every render and on some button taps.
 */
package com.belsaro.ui.features.connection.error

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.belsaro.BelsaroMainActivity
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.common.extensions.ViewExtensions
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.data.network.requests.AccountReauthRequest
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.databinding.ArgFragmentLinkItemErrorBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.BelsaroBigButton
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.connection.paydistribution.isItemLinkable
import com.belsaro.ui.features.connection.utils.showRemoveAccountSheet
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.ErrorEventHandler
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.FragmentHelpers
import com.belsaro.ui.utils.FragmentViewBindings
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.Validatable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class LinkItemErrorFragment : BaseFragment(R.layout.arg_fragment_link_item_error), Validatable, BelsaroComponent {

    /**
     * View binding obtained through a delegate, so it is only usable while the fragment's view
     * exists.
     */
    private val binding: ArgFragmentLinkItemErrorBinding by FragmentViewBindings.viewBinding(this, ArgFragmentLinkItemErrorBinding::bind)

    /**
     * Activity-scoped view models, shared with the other connection fragments hosted by the same
     * activity.
     */
    private val errorViewModel: ConnectionErrorViewModel by sharedViewModel()
    internal val globalViewModel: AppViewModel by sharedViewModel()
    private val bottomSheetViewModel: ActionSheetViewModel by sharedViewModel()
    private val searchViewModel: SearchViewModel by sharedViewModel()

    /**
     * Error handler tied to this destination's id, used for errorLiveData below.
     */
    private val navController: ErrorEventHandler by lazyErrorHandler(R.id.linkItemErrorFragment)

    private val analyticsTracker: ConnectionEventReporter by inject()
    internal val analytics: LinkEventTracker by inject()

    internal val component: LinkSession by inject()
    private val appState: AppState by inject()

    /**
     * Recomputed on each access: the !! throws a NullPointerException when AppState has no state
     * value, and checkNotNull throws an IllegalStateException with the message when dataPartner is
     * null.
     */
    internal val linkItem: DataPartner
        get() = checkNotNull(appState.stateLiveData.value!!.dataPartner) {
            "Link item is required in `LinkItemErrorFragment`"
        }

    override fun onResume() {
        super.onResume()
        // Hides any open keyboard each time the screen returns to the foreground.
        view?.let { ViewExtensions.hideKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        runCapturingExceptions {
            super.onViewCreated(view, savedInstanceState)
            populateScreen()
            observeState()
        }
    }

    /**
     * Always returns true after acting: when isNotGated holds, search is cleared and the activity
     * pops to its start screen, otherwise the fragment exits with the "x" source tag.
     */
    override fun isValid(): Boolean {
        when {
            isNotGated(component) -> {
                searchViewModel.emitClearEvent()
                (requireActivity() as BelsaroMainActivity).popToStartScreen()
            }
            else -> FragmentHelpers.hideKeyboardAndNavigate(this, "x")
        }
        return true
    }

    /**
     * A null state hides the button and returns before wiring anything; otherwise the button gets
     * the state's style, title resource and a click handler dispatching on its action.
     */
    private fun LinkItemErrorButtonState?.bind(button: BelsaroBigButton) {
        ViewExtensions.setGone(button, this == null)
        if (this == null) return

        button.type = style
        button.text = getString(title)
        button.setOnClickListener {
            runCapturingExceptions {
                // Binding the action to a local lets the is-checks smart cast, so accountId is
                // reachable for the reauth and revoke cases.
                when (val action = action) {
                    is LinkItemErrorAction.ReauthAccountAction -> reconnectAccount(action.accountId)
                    LinkItemErrorAction.CloseAction -> {
                        // Tracks the update click, then slides in the login screen with no
                        // arguments.
                        analytics.eventsDispatcher.trackEvent(ActionEvent.UPDATE_CONNECTION_CLICKED, emptyMap())
                        findNavController().navigateSlideInFromRight(R.id.linkItemLoginFragment, null)
                    }
                    LinkItemErrorAction.DismissAction -> {
                        FragmentHelpers.hideKeyboardAndNavigate(this@LinkItemErrorFragment, "footer_button")
                    }
                    LinkItemErrorAction.RetryAction -> {
                        searchViewModel.emitClearEvent()
                        (requireActivity() as BelsaroMainActivity).popToStartScreen()
                    }
                    is LinkItemErrorAction.UpdatePayAllocationAction ->
                        LinkItemErrorRetryAction(this@LinkItemErrorFragment)()
                    is LinkItemErrorAction.RevokeAccessAction -> runCapturingExceptions {
                        // Opens the remove-account sheet for the action's account, with the
                        // current linkItem and the shared view models.
                        showRemoveAccountSheet(
                            fragment = this@LinkItemErrorFragment,
                            config = component,
                            trackEventManager = analytics,
                            actionSheetModel = bottomSheetViewModel,
                            accountModel = globalViewModel,
                            accountId = action.accountId,
                            linkItem = linkItem
                        )
                    }
                }
            }
        }
    }

    /**
     * Tracks the click, starts the reconnect on AppViewModel, then moves to the connecting screen
     * without waiting for the result.
     */
    private fun reconnectAccount(accountId: String) {
        analytics.eventsDispatcher.trackEvent(ActionEvent.RECONNECT_ACCOUNT_CLICKED, emptyMap())
        // The ddsConfig is sent only when the item is linkable; otherwise the reauth request
        // carries null.
        val ddsConfig = if (isItemLinkable(appState, linkItem)) appState.config.ddsConfig else null
        globalViewModel.reconnectAccount(accountId, AccountReauthRequest(ddsConfig))

        // This flag tells the connecting screen it is showing a reauthentication in progress.
        val bundle = bundleOf("AccountModel::KEY_IS_REAUTH_PROGRESS_CASE" to true)
        findNavController().navigateSlideInFromRight(R.id.linkItemConnectingFragment, bundle)
    }

    private fun observeState() {
        runCapturingExceptions {
            // Runs for each emitted config, so navigation-bar listeners, texts, icon and buttons
            // are reapplied on every emission.
            errorViewModel.stateLiveData.observe(viewLifecycleOwner) { config ->
                runCapturingExceptions {
                    when {
                        isNotGated(component) -> binding.navigationBar.setBackButtonClickListener {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                        else -> binding.navigationBar.setCloseButtonClickListener {
                            FragmentHelpers.hideKeyboardAndNavigate(this@LinkItemErrorFragment, "x")
                        }
                    }
                    binding.errorTypeIconView.setImageResource(config.imageRes)
                    binding.errorTitle.setLocalizedText(requireContext(), config.title)
                    binding.errorViewErrorText.setLocalizedText(requireContext(), config.message)
                    config.buttonPrimary.bind(binding.firstButton)
                    config.buttonSecondary.bind(binding.secondButton)

                    (config.buttonPrimary?.action as? LinkItemErrorAction.ReauthAccountAction)?.let {
                        component.accountResponse?.internal?.consent?.toConsentModel()?.let {
                            with(binding.consentTextView) {
                                isVisible = true
                                // Placeholders in the reauth consent text are filled with the
                                // consent model as receiver.
                                val inProgressConsent = with(it) { _reauth.applyPlaceholders() }
                                FragmentHelpers.bindConsentText(this@LinkItemErrorFragment, this, inProgressConsent, it)
                            }
                        }
                    }

                    // Logged last because it reads the title and message text just written to the
                    // views.
                    logErrorOpened()
                }
            }
            // A non-null loading event leaves the screen: pop to root when not gated, otherwise
            // exit with the "x" source tag.
            globalViewModel.loadingLiveData.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let {
                    when {
                        isNotGated(component) -> (requireActivity() as BelsaroMainActivity).popToRoot()
                        else -> FragmentHelpers.hideKeyboardAndNavigate(this@LinkItemErrorFragment, "x")
                    }
                }
            }
            globalViewModel.errorLiveData.observe(viewLifecycleOwner) {
                // Every AppViewModel error goes to the handler with token-expired display turned
                // on.
                navController.handleError(it, showTokenExpired = true)
            }
        }
    }

    private fun populateScreen() {
        runCapturingExceptions {
            // messageLiveData holds the account id here; the session account wins when its id
            // matches, else the accounts list is searched. Example: session id "a" and message "b"
            // makes takeIf null, so the first list account with id "b" is used, or null if none.
            val accountId = appState.messageLiveData.value
            val account = appState.sessionLiveData.value.takeIf {
                it?.accountId == accountId
            } ?: appState.accountsLiveData.value?.firstOrNull {
                it.accountId == accountId
            }
            // titleLiveData carries the error code used as the key into errorMapping.
            val errorCode = appState.titleLiveData.value
            errorCode.updateErrorState(linkItem, account)
            binding.linkItemLogo.bindLogo(LinkItemIcon(linkItem.logoUrl, linkItem.partnerName))
        }
    }

    private fun String?.updateErrorState(
        linkItem: DataPartner,
        account: AccountResponse?,
    ) {
        // A null code posts a null config; a non-null code is paired with its mapping, and
        // getValue throws when the mapping has no entry for it.
        val config = this?.let { Pair(it, appState.errorMapping.getValue(it)) }
        errorViewModel.postErrorState(
            config,
            linkItem,
            account
        )
    }

    /**
     * Reports the opened error twice: a screen event with all fields and an analytics-client event
     * with only connection and pay distribution fields, using ddsStatus and ddsErrorCode as key
     * names. Any value may be null when there is no session account.
     */
    internal fun logErrorOpened() {
        val account = appState.sessionLiveData.value

        val connectionErrorCode = account?.connection?.errorCode
        val connectionStatus = account?.connection?.status?.string
        val ddsStatus = account?.dds?.status?.string
        val ddsErrorCode = account?.dds?.errorCode
        val error = appState.errorMessage
        // Taken from the views, so this reflects whatever localized text observeState last bound.
        val errorTitle = binding.errorTitle.text.toString()
        val errorMessage = binding.errorViewErrorText.text.toString()
        analyticsTracker.eventsDispatcher.trackEvent(
            ScreenEvent.ACCOUNT_ERROR,
            mapOf(
                "connectionErrorCode" to connectionErrorCode,
                "connectionStatus" to connectionStatus,
                "payDistributionStatus" to ddsStatus,
                "payDistributionErrorCode" to ddsErrorCode,
                "frontendError" to error,
                "errorTitle" to errorTitle,
                "errorMessage" to errorMessage,
            )
        )
        analyticsTracker.analyticsClient.logEvent(
            "account error - opened",
            mapOf(
                "connectionErrorCode" to connectionErrorCode,
                "connectionStatus" to connectionStatus,
                "ddsStatus" to ddsStatus,
                "ddsErrorCode" to ddsErrorCode,
            )
        )
    }
}
