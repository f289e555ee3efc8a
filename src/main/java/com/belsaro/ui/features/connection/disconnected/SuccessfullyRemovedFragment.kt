/*
 * Shows the screen confirming that a linked item was removed, taking its button titles from the
 * injected session and clearing bottom-sheet data in the activity-scoped view model. The same
 * four-part check in isValid and setupListeners chooses between a back-to-search mode, where the
 * back press passes through, and an exit mode, which navigates with "x". Global state changes go
 * to a RemovedAccountUpdater built on this fragment and its binding.
 */
package com.belsaro.ui.features.connection.disconnected

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.resetFocus
import com.belsaro.databinding.ArgFragmentLinkItemSuccessfullyRemovedBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class SuccessfullyRemovedFragment :
    BaseFragment(R.layout.arg_fragment_link_item_successfully_removed),
    Validatable, BelsaroComponent {

    internal val binding by viewBinding(ArgFragmentLinkItemSuccessfullyRemovedBinding::bind)
    internal val analyticsService: ConnectionEventReporter by inject()
    private val analyticsViewModel: LinkEventTracker by inject()
    private val appState: LinkSession by inject()
    private val globalState: AppState by inject()
    private val searchViewModel: SearchViewModel by activityViewModel()
    /**
     * A missing arguments bundle or missing key reads as false.
     */
    internal val isDocRemoval by lazy { arguments?.getBoolean("KEY_IS_DOC_REMOVAL") ?: false }
    private val isDocUploadInDeeplink by lazy { arguments?.getBoolean("IS_DOC_UPLOAD_IN_DEEPLINK_CONTEXT") ?: false }

    private val unusedSearchViewModel: SearchViewModel by activityViewModel()
    private val globalViewModel: AppViewModel by activityViewModel()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and only while the fragment has a view.
        view?.let { v -> v.resetFocus() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Raises the root view's elevation so it draws above siblings with a lower translationZ.
        ViewCompat.setTranslationZ(view, 1f)

        binding.returnToSearchButton.text = appState.backToSearchButtonTitle

        // Falls back to the generic done label when the session gives no exit title.
        binding.doneButton.text = appState.exitButtonTitle
            ?: getString(R.string.arg_general_action_done)

        val accountUpdater = RemovedAccountUpdater(this, binding)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // updater does not touch a stale binding.
        globalState.stateLiveData.observe(viewLifecycleOwner, accountUpdater)

        globalViewModel.clearBottomSheetData()
    }

    // Lets the back press through while returning to search is offered; otherwise exits here.
    override fun isValid(): Boolean {
        // A null accountResponse or body counts as enabled.
        val isBackToSearchFeatureEnabled = appState.accountResponse?.body?.showBackToSearchButton ?: true
        // Example: an enabled flag, an ungated session, no deeplink upload and no sync give false,
        // so the back press goes through; if a sync is running, the method navigates with "x" and
        // returns true.
        return if (isBackToSearchFeatureEnabled && isNotGated(appState) && !isDocUploadInDeeplink && !globalState.isSyncing) {
            false
        } else {
            hideKeyboardAndNavigate("x")
            true
        }
    }

    fun setupListeners() {
        val isBackToSearchFeatureEnabled = appState.accountResponse?.body?.showBackToSearchButton ?: true
        // This must match the check in isValid, or the visible back control and the system back
        // behavior will disagree.
        if (isBackToSearchFeatureEnabled && isNotGated(appState) && !isDocUploadInDeeplink && !globalState.isSyncing) {
            binding.navigationBar.setBackButtonClickListener { onBackClicked(it) }
        } else {
            binding.returnToSearchButton.visibility = View.GONE
            binding.navigationBar.setCloseButtonClickListener { onCloseClicked(it) }
        }

        binding.doneButton.setOnClickListener { onFooterButtonClicked(it) }
        binding.returnToSearchButton.setOnClickListener { onReturnToSearchClicked(it) }
    }

    private fun onFooterButtonClicked(view: View) {
        hideKeyboardAndNavigate("footer_button")
    }

    private fun onReturnToSearchClicked(view: View) {
        // The clear event and the tracking call run before the back press leaves this screen.
        searchViewModel.emitClearEvent()
        analyticsViewModel.analytics.trackEvent(ActionEvent.RETURN_TO_SEARCH_CLICKED, emptyMap())
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onBackClicked(view: View) {
        // Goes through the activity's back dispatcher, so any registered back callbacks handle the
        // press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onCloseClicked(view: View) {
        hideKeyboardAndNavigate("x")
    }
}
