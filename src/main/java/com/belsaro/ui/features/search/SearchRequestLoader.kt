/*
 * Runs a link-item search with the view model's config items, query and term. The items are stored
 * and published with the captured filter only when the term still equals the query captured at
 * construction. A failure posts an error event but leaves the pause flag unchanged.
 */
package com.belsaro.ui.features.search

import com.belsaro.ui.global.models.TrackedSearchQuery
import com.belsaro.ui.utils.Event

internal class SearchRequestLoader (
    private val viewModel: SearchViewModel,
    private val query: String?,
    private val filter: TrackedSearchQuery?
) {
    suspend fun load() {
        viewModel.runCatching {
            val items = searchUseCases.searchLinkItems(
                viewModel.config.items.orEmpty(),
                viewModel.query.orEmpty(),
                viewModel.term.orEmpty()
            )
            // Results of an outdated search term are dropped
            if (viewModel.term == this@SearchRequestLoader.query) {
                viewModel.linkItems = items
                viewModel.publishResults(this@SearchRequestLoader.filter)
            }
        }.onFailure {
            viewModel.errorEvent.value = Event(it)
        }
    }
}
