/*
 * Navigates from the custom-behavior sheet to a chosen link item. It marks the dismissal as
 * handled, notes whether a dialog is showing, dismisses it, pushes the item and its account into
 * the sheet host, then navigates with a ConditionalCallback built from the dialog flag, the
 * activity's dismiss callback and a screen-tracking callback.
 */
package com.belsaro.ui.features.search.custombehavior

import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.ui.ConditionalCallback
import com.belsaro.ui.LinkItemOptions
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.navigateToLinkItem
import kotlin.Pair

internal class NavigateToItemAction(private val fragment: LinkItemCustomBehaviorFragment) :
    (Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>) -> Unit {
    override fun invoke(
        itemAndAccount: Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>,
    ) {
        fragment.dismissHandled = true

        val item = itemAndAccount.first
        val options = LinkItemOptions(isBackAllowed = true)
        // Captured before the dismiss below, so the callback gets the state from before dismissal.
        val isDialog = fragment.isDialogPresent()
        val isWalkthrough =
            fragment.globalNavigator.activityCallback.dismissCallback
        val trackBrand = TrackScreenReference(fragment)
        if (isDialog) fragment.dismiss()
        fragment.sheetHost.updateAccountState(
            itemAndAccount.first,
            itemAndAccount.second,
            null,
        )
        fragment.navigateToLinkItem(
            item,
            options,
            ConditionalCallback(isDialog, isWalkthrough, trackBrand),
        )
    }
}
