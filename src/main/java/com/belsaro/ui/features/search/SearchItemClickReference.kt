/*
 * Forwards a tapped search result item unchanged to the fragment's onSearchItemClick.
 */
package com.belsaro.ui.features.search

internal class SearchItemClickReference(private val fragment: SearchFragment) :
    Function1<SearchResultsAdapter.SearchResultItem, Unit> {
    override fun invoke(item: SearchResultsAdapter.SearchResultItem) {
        fragment.onSearchItemClick(item)
    }
}
