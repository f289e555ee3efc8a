/*
 * Chooses one of four connecting configs from the account's DDS form issue and its suggested
 * allocations. It then maps that config onto one of three slide-in destinations. The inner when
 * decides the config, and the outer when turns the config into navigation.
 */
package com.belsaro.ui.features.connection.connecting

import com.belsaro.R
import com.belsaro.ui.features.common.CommonAllocationViewModel.ConnectionState
import com.belsaro.ui.navigateSlideInFromRight
import androidx.navigation.fragment.findNavController

/** Resolves and navigates to the correct allocation screen (type selection, entire alloc, or edit). */
internal class AllocationScreenNavigator(
    private val fragment: LinkItemConnectingFragment,
    private val state: ConnectionState,
) : () -> Unit {

    override fun invoke() {
        val account = state.account
        val amountAllocations = account.dds?.suggested?.suggestedAmountAllocations
        val hasAmountAllocations = amountAllocations != null
        val percentageAllocations = account.dds?.suggested?.suggestedPercentAllocations
        val hasPercentageAllocations = percentageAllocations != null

        when (
            when {
                // A form issue takes priority over any suggestions, so the entire-allocation
                // screen is chosen even when both suggestion lists are present.
                account.hasDdsFormIssue() -> {
                    LinkItemConnectingFragment.LinkItemConnectingConfig.ENTIRE_ALLOCATION
                }

                hasAmountAllocations && hasPercentageAllocations -> {
                    LinkItemConnectingFragment.LinkItemConnectingConfig.ALLOCATION_TYPE_SELECTION
                }

                // A null dds or a null suggested value makes both flags false, which also lands
                // here.
                !hasAmountAllocations && !hasPercentageAllocations -> {
                    LinkItemConnectingFragment.LinkItemConnectingConfig.CARDS_ONLY
                }

                else -> {
                    // Reached when exactly one list is non-null, for example amounts present and
                    // percentages null.
                    LinkItemConnectingFragment.LinkItemConnectingConfig.ALLOCATION_LIST
                }
            }
        ) {
            LinkItemConnectingFragment.LinkItemConnectingConfig.ALLOCATION_TYPE_SELECTION -> {
                fragment.findNavController().navigateSlideInFromRight(R.id.payDistributionAllocationTypeSelectionFragment, null)
            }

            LinkItemConnectingFragment.LinkItemConnectingConfig.ENTIRE_ALLOCATION -> {
                fragment.findNavController().navigateSlideInFromRight(R.id.payDistributionEntireAllocFragment, null)
            }

            else -> {
                // Covers CARDS_ONLY and ALLOCATION_LIST, which share the edit screen.
                fragment.findNavController().navigateSlideInFromRight(R.id.payDistributionEditFragment, null)
            }
        }
    }
}
