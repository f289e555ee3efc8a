/*
 * Loads link items for a snapshot of the query ids and stores them as results, then clears the
 * pause flag, refilters and publishes without a filter; a failure clears the flag and posts an
 * error event.
 */
package com.belsaro.ui.features.search

import com.belsaro.ui.utils.Event

internal class RecentSearchSaver(
    private val viewModel: SearchViewModel,
    private val queries: ArrayList<String>
) {
    suspend fun save() {
        viewModel.runCatching {
            results = searchUseCases.fetchLinkItemsByIds(queries.toList())
            isPaused = false
            updateFilteredItems()
            publishResults(null)
        }.onFailure {
            viewModel.isPaused = false
            viewModel.errorEvent.value = Event(it)
        }
    }
}
