/*
 * Callback that pairs each search result with whether its data partner is linkable under the
 * fragment's shared state, and hands the pairs to the navigation bar.
 */
package com.belsaro.ui.features.search

import com.belsaro.ui.features.connection.paydistribution.isItemLinkable

internal class ConnectedAccountsUpdater(private val fragment: SearchFragment) :
    (List<SearchResultsAdapter.SearchResultItem>) -> Unit {
    override fun invoke(searchItems: List<SearchResultsAdapter.SearchResultItem>) {
        fragment.binding.navigationBar.setConnectedAccounts(
            searchItems.map { searchItem ->
                Pair(
                    searchItem,
                    isItemLinkable(
                        fragment.sharedState,
                        searchItem.dataPartner
                    )
                )
            }
        )

        // Re-registers the fragment as click listener on every update.
        fragment.binding.navigationBar.setConnectedAccountClickListener(fragment)
    }

}
