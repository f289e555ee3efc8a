/*
 * Clears the removed flag on one card allocation in the fragment's view model while keeping its
 * index, then rebuilds items and refreshes state. It then reports a CARD RESTORE action to the
 * fragment. If no allocation has cardId, nothing changes, yet the action is still reported.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import com.belsaro.data.network.responses.SuggestedAllocationRemovalDetails

internal class RestoreCardAction(
    val fragment: PayDistributionEditFragment,
    val cardId: String,
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            val cardIndex = allocations.indexOfFirst { it.id == cardId }
            if (cardIndex >= 0) {
                // The copy goes back at cardIndex, so the restored card keeps its position among
                // the allocations.
                val card = allocations.removeAt(cardIndex)
                val restoredCard =
                    card.copy(
                        removalDetails = SuggestedAllocationRemovalDetails.copyWithRemoved(card.removalDetails, false),
                    )
                allocations.add(cardIndex, restoredCard)
                buildItems()
                refreshState()
            }
        }
        fragment.performAction(
            account = PayDistributionAccountType.CARD,
            action = PayDistributionEditAction.RESTORE,
        )
    }
}
