/*
 * After the allocation view model's timeout, marks the fragment as loading, sets the global
 * connection status to the pending value and refreshes the fragment from the global store.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import com.belsaro.data.network.responses.ErrorMapping
import com.belsaro.ui.utils.FragmentUtils
import kotlinx.coroutines.delay

internal class PendingStatusDelayJob(
    private val fragment: PayDistributionEntireAllocFragment,
) {
    suspend fun execute() {
        delay(fragment.allocViewModel.timeoutMillis)
        fragment.isLoading = true
        fragment.globalStore.connectionStatus = ErrorMapping.ErrorType.CONNECTION_PENDING.raw
        FragmentUtils.refresh(fragment, fragment.globalStore, null)
    }
}
