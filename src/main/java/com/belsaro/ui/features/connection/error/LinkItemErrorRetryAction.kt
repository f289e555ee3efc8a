/*
 * Handles the retry button on the link item error screen as a no-argument function. It first looks
 * for an error for the fragment's component and link item. If one is found, it shows the issue
 * sheet and logs the error-opened event when that sheet is dismissed. With no error, it tracks a
 * click event and submits a config request on the global view model. It then navigates to the
 * connecting screen with a cancelled state as its argument.
 */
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
        val error = getLinkItemError(fragment.component, fragment.linkItem)

        if (error != null) {
            // Show the issue sheet for the detected error
            fragment.showDdsIssueSheet(
                config = fragment.component,
                issue = error,
                linkItem = fragment.linkItem,
                sourceScreen = DdsIssueScreenData.SourceScreen.ACCOUNT_ERROR,
                onDismiss = fragment::logErrorOpened
            )
        } else {
            fragment.analytics
                .analytics
                .track(ActionEvent.UPDATE_PAY_ALLOCATION_CLICKED, emptyMap())
            fragment.globalViewModel.submitConfigRequest()
            fragment.findNavController().navigateSlideInFromRight(
                destination = R.id.linkItemConnectingFragment,
                args = bundleOf(
                    "LinkItemConnectingConfig" to ConnectingState.CancelledState.INSTANCE
                )
            )
        }
    }
}
