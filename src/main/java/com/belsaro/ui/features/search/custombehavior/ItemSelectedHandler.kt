/*
 * Handles an item pick: a null id dismisses the fragment; otherwise the matching resolved link
 * item is opened through NavigateToItemAction.
 */
package com.belsaro.ui.features.search.custombehavior

internal class ItemSelectedHandler(
    private val fragment: LinkItemCustomBehaviorFragment,
) : (String?) -> Unit {
    override fun invoke(itemId: String?) {
        if (itemId == null) fragment.dismiss()
        else fragment.behaviorViewModel.linkItems.firstOrNull {
            // An id with no matching partner does nothing.
            it.first.dataPartner.partnerId == itemId
        }?.let(NavigateToItemAction(fragment))
    }
}
