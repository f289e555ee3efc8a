/*
 * Focuses the search input, then records a SEARCH_NOW_CLICKED analytics event with no properties.
 */
package com.belsaro.ui.features.search

import com.belsaro.analytics.events.ActionEvent

internal class SearchNowClickHandler(private val fragment: SearchFragment): () -> Unit {
    override fun invoke() {
        fragment.binding.searchInput.focusInput()
        fragment.searchAnalytics.analytics.track(ActionEvent.SEARCH_NOW_CLICKED, mapOf())
    }
}
