package com.belsaro.ui.features.search

import com.belsaro.data.network.responses.SuggestionResponse

// Any failure yields null.
private suspend fun SearchViewModel.invokeSearchUseCase(): SuggestionResponse? {
    return try {
        searchUseCases.fetchLinkItemSummary()
    } catch (e: Throwable) {
        null
    }
}
