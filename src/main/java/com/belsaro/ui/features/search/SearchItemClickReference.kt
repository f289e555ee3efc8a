package com.belsaro.ui.features.search

/**
 * Adapter click callback that passes the tapped item to the fragment.
 */
class SearchItemClickReference(private val fragment: SearchFragment) :
    Function1<SearchAdapter.Item, Unit> {
    override fun invoke(item: SearchAdapter.Item) {
        fragment.onSearchItemClick(item)
    }
}
