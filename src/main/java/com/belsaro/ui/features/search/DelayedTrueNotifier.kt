/*
 * Waits four seconds, then posts true to the view model's isFiltering.
 */
package com.belsaro.ui.features.search

import kotlinx.coroutines.delay

internal suspend fun SearchViewModel.notifyFilteringAfterDelay() {
    delay(4_000L)
    isFiltering.postValue(true)
}
