/*
 * Waits one second, then opens the entire-allocation screen with a slide-in from the right, but
 * only if the account's suggested card allocation is marked entire.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.ui.features.common.CommonAllocationViewModel
import com.belsaro.ui.navigateSlideInFromRight
import kotlinx.coroutines.delay

internal class NavigateToEntireAllocAfterDelay(
    private val viewModel: CommonAllocationViewModel.ConnectionState,
    private val fragment: PayDistributionEntireAllocFragment,
) {
    suspend fun navigate() {
        delay(1000)
        // A null anywhere in this chain counts as not entire, so no navigation happens.
        if (viewModel.account.dds?.suggested?.suggestedCardAllocations?.isEntire == true) {
            fragment.findNavController().navigateSlideInFromRight(
                R.id.payDistributionEntireAllocFragment,
                null,
            )
        }
    }
}
