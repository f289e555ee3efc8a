/*
 * Waits one second, then refreshes the fragment from its global store. UiStateHandler launches
 * this for the Initial special case.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import com.belsaro.ui.utils.FragmentUtils
import kotlinx.coroutines.delay

internal class ReloadAfterDelay(
    private val fragment: PayDistributionEntireAllocFragment,
) {
    suspend fun reload() {
        delay(1000)
        FragmentUtils.refresh(fragment, fragment.globalStore, null)
    }
}
