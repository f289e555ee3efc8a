/*
 * Marks one card allocation in the fragment's view model as removed, rebuilds the list items and
 * refreshes state. It then reports a CARD REMOVE action to the fragment. If no allocation has
 * cardId, the allocations stay unchanged, but the action is still reported.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import com.belsaro.data.network.responses.SuggestedAllocationRemovalDetails

internal class RemoveCardAction(
    val fragment: PayDistributionEditFragment,
    val cardId: String,
) : () -> Unit {
    override fun invoke() {
        fragment.view?.clearFocus()
        with(fragment.viewModel) {
            val cardIndex = allocations.indexOfFirst { it.id == cardId }
            if (cardIndex >= 0) {
                // Taking the card out and putting the copy back at the same index keeps its place
                // in the list.
                val card = allocations.removeAt(cardIndex)
                val removedCard =
                    card.copy(
                        removalDetails = SuggestedAllocationRemovalDetails.copyWithRemoved(card.removalDetails, true),
                    )
                allocations.add(cardIndex, removedCard)
                buildItems()
                refreshState()
            }
        }
        fragment.performAction(
            account = PayDistributionAccountType.CARD,
            action = PayDistributionEditAction.REMOVE,
        )
    }
}
