/*
 * Fetches the link item summary through the view model's search use cases, for callers that treat
 * null as no result.
 */
package com.belsaro.ui.features.search

import com.belsaro.data.network.responses.SuggestionResponse

// Any failure yields null.
internal suspend fun SearchViewModel.invokeSearchUseCase(): SuggestionResponse? {
    return try {
        searchUseCases.fetchLinkItemSummary()
    } catch (e: Throwable) {
        null
    }
}
