package com.belsaro.ui.features.search

import androidx.lifecycle.viewModelScope
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.ui.global.models.TrackedSearchQuery
import java.sql.Timestamp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A coroutine responsible for updating the state of the provided [searchFragment] in response to
 * changing search term content.
 *
 * If the search term provided is blank, clear the results only if the number of link items is <= 1
 * and no query is set.
 *
 * Otherwise, search again with the updated [term] value.
 */
internal suspend fun updateTerm(term: String, searchFragment: SearchFragment) {
    // Only non-blank terms wait 200 ms; a blank term is applied at once.
    if (term.isNotBlank()) delay(200L)
    searchFragment.searchQuery = term
    val viewModel = searchFragment.viewModel
    val query = searchFragment.groupingLinkItemId
    viewModel.apply {
        this.term = term
        this.query = query
        // Analytics fire only for non-blank terms.
        if (term.isNotBlank()) {
            trackEventManager.actionEventTracker.track(
                ActionEvent.SEARCH_TERM_UPDATED,
                mapOf("term" to term)
            )
            trackEventManager.uiEventsDispatcher.dispatch(
                "search - term updated",
                mapOf("term" to term)
            )
        }
        // Results are cleared only when the term is blank, config has at most one item and no
        // query is set. A blank term with a query still reloads, but without a tracked query, so
        // no results-fetched event is sent.
        if (this.term.isNullOrBlank()
            && (config.items.orEmpty().size <= 1)
            && query.isNullOrBlank()
        ) {
            reset()
        } else {
            val trackedSearch = if (this.term.isNullOrBlank()) null
            else TrackedSearchQuery(
                this.term!!, Timestamp(System.currentTimeMillis())
            )
            viewModelScope.launch {
                SearchRequestLoader(
                    viewModel = viewModel,
                    query = term,
                    filter = trackedSearch
                ).load()
            }
        }
    }
}
