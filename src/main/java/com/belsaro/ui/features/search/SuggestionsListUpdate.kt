/*
 * Swaps the suggestions grid content behind a fade. It fades the grid out, saves the current
 * scroll offset into the layout state and rebuilds the adapter rows. It then scrolls to the top
 * and fades back in. Each fade is awaited, so the data swap happens only while the grid is
 * invisible.
 */
package com.belsaro.ui.features.search

import com.belsaro.data.network.responses.ListResponse
import com.belsaro.ui.utils.animateAlpha
import com.belsaro.ui.utils.awaitAnimationEnd

internal class SuggestionsListUpdate(
    private val gridView: SuggestionsGridView,
    private val viewModel: SearchController,
    private val items: List<ListResponse.DataPartner>
) {
    suspend fun update() {
        // Fade the grid out before swapping its content
        gridView.takeIf { it.isLaidOut }?.animateAlpha(0F)?.awaitAnimationEnd()
        // The offset is read before the data reset, and the grid must use
        // SuggestionsGridLayoutManager or the cast throws.
        if (viewModel.binding.suggestionsGrid.isLaidOut) {
            viewModel.binding.suggestionsGrid.let {
                it.layoutState
                    .initialScrollTopOffset = (it.layoutManager as SuggestionsGridLayoutManager).scrollOffset
            }
        }
        viewModel.suggestionsAdapter.also {
            it.searchItems = items
            // Rows hold indexes into searchItems; for example, 3 partners give LinkItem 0, 1 and 2
            // plus the footer, while 0 partners give no rows at all.
            it.items = listOf(
                items.mapIndexed { i, _ -> SearchSuggestionsAdapter.SearchItem.LinkItem(i) },
                if (items.isNotEmpty()) {
                    listOf(SearchSuggestionsAdapter.SearchItem.BottomPromptFooter)
                } else {
                    emptyList()
                }
            )
                .flatten()
        }
            .also {
                it.notifyDataSetChanged()
            }
        // Views not laid out yet skip the scroll and both fades, so a first display appears
        // directly.
        if (viewModel.binding.suggestionsGrid.isLaidOut) {
            viewModel.binding.suggestionsGrid.scrollToPosition(0)
        }
        gridView.takeIf { it.isLaidOut }?.animateAlpha(1F)?.awaitAnimationEnd()
    }
}
