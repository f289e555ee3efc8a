/*
 * Shows the status of a link item that is already connected and lets the user revoke access or use
 * the dds update button. onViewCreated reads the current data partner from the shared app state,
 * attaches LiveData observers from the app state and the view model, fills in the texts, picks
 * back or close navigation and logs the screen. Any exception during this setup is passed to
 * reportException instead of crashing the screen. A missing data partner stops the remaining
 * steps. isValid, from the Validatable contract, leaves this screen either for the start screen or
 * through FragmentHelpers, depending on the gating check.
 */
package com.belsaro.ui.features.connection.connected

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.belsaro.BelsaroMainActivity
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.common.extensions.makeFullscreenDismissible
import com.belsaro.common.extensions.toggleVisibilityAndApplyIf
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.databinding.ArgFragmentLinkItemAlreadySuccessBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.BelsaroBigButton
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.connection.utils.showRemoveAccountSheet
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.utils.FragmentHelpers
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.performAction
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Screen shown for a link item that is already connected.
 */
internal class LinkItemAlreadySuccessFragment : BaseFragment(R.layout.arg_fragment_link_item_already_success), Validatable, BelsaroComponent {

    internal val binding by viewBinding(ArgFragmentLinkItemAlreadySuccessBinding::bind)

    lateinit var linkItem: ListResponse.DataPartner

    /**
     * Reset on every view creation, so a value left from an earlier view does not carry over.
     */
    internal var navigationPending = false

    /**
     * This is activity-scoped through Koin's sharedViewModel, so other fragments in the same
     * activity get the same instance.
     */
    internal val connectionViewModel by sharedViewModel<AppViewModel>()
    private val bottomSheetViewModel by sharedViewModel<ActionSheetViewModel>()
    internal val linkItemNavigation by lazyErrorHandler(R.id.linkItemAlreadySuccessFragment)

    /**
     * These dependencies are resolved from Koin only on first access.
     */
    internal val analyticsManager by lazy { get<ConnectionEventReporter>() }
    internal val analyticsRepository by lazy { get<LinkEventTracker>() }
    internal val connection by lazy { get<LinkSession>() }
    private val globalState by lazy { get<AppState>() }

    /**
     * Starts as empty text. This class only reads it.
     */
    internal var connectedAccountName: String? = ""

    /**
     * Needs linkItem to be set already, or the lateinit access throws. onViewCreated calls this
     * only after the checkNotNull step.
     */
    internal fun populateViews(): BelsaroBigButton {
        binding.let {
            it.successTextView.setText(getString(R.string.arg_connection_account_connected_text, connectedAccountName))
            it.successTitle.setText(connectedAccountName)
        }

        // Both conditions must hold. For example, a non-null ddsConfig with hasUnsupportedStatus
        // true still gives enabled false.
        val enabled = connection.ddsConfig != null && !linkItem.hasUnsupportedStatus
        return binding.ddsUpdateButton.toggleVisibilityAndApplyIf(enabled) {
            setOnClickListener {
                // The click runs the allocation action through performAction with the fragment's
                // exceptionHandler.
                performAction(exceptionHandler, AlreadySuccessAllocationAction(this@LinkItemAlreadySuccessFragment))
            }
        }
    }

    private fun setupNavigation() {
        binding.let {
            // Both branches end in onBackPressed, so the only difference is which navigation bar
            // button is wired.
            if (isNotGated(connection)) {
                it.navigationBar.setBackButtonClickListener { onBackClick() }
            } else {
                it.navigationBar.setCloseButtonClickListener { onCloseClick() }
            }
        }
    }

    private fun onReconnectClick() {
        try {
            // The !! throws when messageLiveData holds no value. The catch reports it, and no
            // sheet is shown.
            showRemoveAccountSheet(
                this,
                connection,
                analyticsRepository,
                bottomSheetViewModel,
                connectionViewModel,
                globalState.messageLiveData.value!!,
                linkItem
            )
        } catch (e: Exception) {
            reportException(e)
        }
    }

    private fun onBackClick() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onCloseClick() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // Raises the view above its siblings in drawing order.
            ViewCompat.setTranslationZ(view, 1f)

            navigationPending = false

            // If the state has no dataPartner, the lambda logs a message and checkNotNull throws
            // IllegalStateException. The outer catch reports it, and all later setup is skipped.
            linkItem = checkNotNull(globalState.stateLiveData.value?.dataPartner) {
                exceptionHandler.captureMessage("User has been navigated to the already connected fragment with no valid link-item")
            }

            makeFullscreenDismissible(view)

            // This has its own try, so a failure here is reported while the observers and views
            // below are still set up.
            try {
                globalState.stateLiveData.observe(viewLifecycleOwner, LinkItemLogoLoader(this@LinkItemAlreadySuccessFragment))
            } catch (e: Exception) {
                reportException(e)
            }
            // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed, not
            // when the fragment is.
            connectionViewModel.loadingLiveData.observe(viewLifecycleOwner, RemovedResultHandler(this@LinkItemAlreadySuccessFragment))
            connectionViewModel.errorLiveData.observe(viewLifecycleOwner, ResultDispatcher(this@LinkItemAlreadySuccessFragment))

            populateViews()
            setupNavigation()

            binding.let { it.revokeAccessButton.setOnClickListener { onReconnectClick() } }

            // These are the same two calls that AccountStatusOpenedTracker makes.
            analyticsManager.screenTracker.trackScreen(ScreenEvent.ACCOUNT_STATUS, emptyMap())
            analyticsManager.eventTracker.trackEvent("account status - opened")
        } catch (e: Exception) {
            reportException(e)
        }
    }

    /**
     * This always returns true. The cast throws if the host activity is not BelsaroMainActivity.
     */
    override fun isValid(): Boolean {
        // When not gated, it pops to the start screen. Otherwise it hides the keyboard before
        // navigating.
        if (isNotGated(connection)) {
            (requireActivity() as BelsaroMainActivity).popToStartScreen()
        } else {
            FragmentHelpers.hideKeyboardAndNavigate(this, "x")
        }
        return true
    }
}
