/*
 * Acts as the callback that pushes a new list of search results into the fragment's link-items
 * adapter. It derives header placement from the query length, a configurable character threshold
 * and a deep-link flag, sets header visibility, then diffs the old and new lists and dispatches
 * the changes.
 */
package com.belsaro.ui.features.search

import androidx.recyclerview.widget.DiffUtil
import com.belsaro.ui.utils.SearchResultDiffCallback

internal class SearchResultsUpdater(
    private val fragment: SearchFragment
) : Function1<List<*>, Unit> {

    override fun invoke(items: List<*>) {
        // A null query counts as length 0 and the threshold defaults to 5, so a 4-character query
        // never pins the header at the top, while a 6-character one does if searchFromDeepLink is
        // true.
        val noEmployerQuery = fragment.searchQuery?.length ?: 0
        val pinMissingAtTopAfter =
            fragment.sharedState.errorEvent.value?.search?.pinMissingEmployerItemAtTopMinCharacterCount
                ?: 5
        val headerAtTop =
            noEmployerQuery >= pinMissingAtTopAfter && fragment.config.sdkConfig?.body?.searchFromDeepLink ?: false

        fragment.linkItemsAdapter?.let { adapter ->
            val viewModelResults = fragment.viewModel.hasResults

            adapter.showHeader =
                fragment.viewModel.appState.noLinkItemFlow?.enabled ?: false && viewModelResults
            adapter.headerAtTop = headerAtTop
            // The diff reads adapter.items while it still holds the old list; the new items are
            // swapped in only afterwards, just before dispatching. The unchecked cast assumes
            // every element is a SearchResultItem.
            DiffUtil.calculateDiff(
                SearchResultDiffCallback(
                    adapter.items, items
                )
            ).let { diffresult ->
                @Suppress("UNCHECKED_CAST")
                adapter.items = items as List<SearchResultsAdapter.SearchResultItem>

                diffresult.dispatchUpdatesTo(adapter)
            }
        }

        // Runs after the dispatched diff and rebinds every row, so header flag changes show even
        // when the item list itself is unchanged.
        fragment.linkItemsAdapter?.notifyDataSetChanged()
    }
}
