package com.belsaro.ui.features.connection.error

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.ui.features.connection.connecting.ConnectingState
import com.belsaro.ui.features.connection.paydistribution.getLinkItemError
import com.belsaro.ui.features.search.model.DdsIssueScreenData
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.showDdsIssueSheet

internal class LinkItemErrorRetryAction(
    private val fragment: LinkItemErrorFragment
) : () -> Unit {

    override fun invoke() {
        // A detected error wins: its issue sheet is shown and no reconnect happens.
        val error = getLinkItemError(fragment.component, fragment.linkItem)

        if (error != null) {
            // Show the issue sheet for the detected error
            showDdsIssueSheet(
                fragment = fragment,
                component = fragment.component,
                error = error,
                linkItem = fragment.linkItem,
                sourceScreen = DdsIssueScreenData.SourceScreen.ACCOUNT_ERROR,
                onOpened = fragment::trackScreen
            )
        } else {
            fragment.analytics.value
                .analytics
                .track(ActionEvent.UPDATE_PAY_ALLOCATION_CLICKED, emptyMap())
            // Only with no error is the config request resubmitted before moving to the connecting
            // screen.
            fragment.globalViewModel.value.submitConfigRequest()
            fragment.findNavController().navigateSlideInFromRight(
                navResId = R.id.linkItemConnectingFragment,
                args = bundleOf(
                    "LinkItemConnectingConfig" to ConnectingState.CancelledState
                )
            )
        }
    }
}
