package com.belsaro.ui.features.search

import kotlinx.coroutines.coroutineScope

/**
 * Loads the search result sections, selects the first section's category as the filter,
 * and shows that category's results.
 */
internal suspend fun SearchViewModel.loadSuggestions() {
    // getOrThrow rethrows a failed merge, so searchItems keeps its previous value and nothing
    // below runs.
    searchItems.value = coroutineScope {
        SearchSectionsBuilder(this@loadSuggestions).run { build() }
    }

    // With no sections this is null, and the results fall back to an empty list.
    selectedFilter = searchItems.value?.firstOrNull()?.category

    searchResults.value = searchItems.value?.firstOrNull { it.category == selectedFilter }
        ?.suggestions ?: emptyList()
}
