/*
 * Acts as the update-allocation click handler on the already-connected screen. There are two
 * outcomes: an error opens the issue sheet, and otherwise the handler moves on to the connecting
 * screen. The navigation path runs guard, flag, analytics, config request and navigation, in that
 * order. It shares the navigationPending flag with the fragment, and that flag is what stops
 * repeated taps.
 */
package com.belsaro.ui.features.connection.connected

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.ui.features.connection.connecting.ConnectingState
import com.belsaro.ui.features.connection.paydistribution.getLinkItemError
import com.belsaro.ui.features.search.model.DdsIssueScreenData
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.FragmentHelpers

/**
 * Handles the update pay allocation click: shows the DDS issue sheet when the link item has an error,
 * otherwise opens the connecting screen.
 */
internal class AlreadySuccessAllocationAction(
    private val fragment: LinkItemAlreadySuccessFragment,
) : () -> Unit {

    override fun invoke() {
        // The error branch returns before the pending check, so the sheet can still open while a
        // navigation is pending.
        val ddsError = getLinkItemError(fragment.connection, fragment.linkItem)
        if (ddsError != null) {
            FragmentHelpers.showDdsIssueSheet(
                fragment,
                fragment.connection,
                ddsError,
                fragment.linkItem,
                DdsIssueScreenData.SourceScreen.ACCOUNT_STATUS,
                AccountStatusOpenedTracker(fragment),
            )
            return
        }

        // The flag is set before any other step and is not cleared here, so every further tap is
        // ignored until the fragment resets it.
        if (fragment.navigationPending) return
        fragment.navigationPending = true
        fragment.analyticsRepository.eventTracker.trackActionEvent(ActionEvent.UPDATE_PAY_ALLOCATION_CLICKED, emptyMap())
        // The config request is submitted before the navigation call, not after the destination
        // opens.
        fragment.connectionViewModel.submitConfigRequest()
        // The connecting screen receives ConnectingState.CancelledState.INSTANCE under the bundle
        // key LinkItemConnectingConfig.
        fragment.findNavController().navigateSlideInFromRight(
            R.id.linkItemConnectingFragment,
            bundleOf("LinkItemConnectingConfig" to ConnectingState.CancelledState.INSTANCE),
        )
    }
}
