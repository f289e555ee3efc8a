/*
 * Fetches the account list through the view model's interactor and reports per-account changes
 * against the previously stored list. It then stores the new list and refreshes links. Everything
 * runs inside viewModel.runCatching, so unqualified members resolve on the view model. Any failure
 * clears the pause flag and posts the throwable as an error event.
 */
package com.belsaro.ui.features.search

import com.belsaro.ui.utils.dispatchAccountUpdates
import com.belsaro.ui.utils.Event

internal class AccountSuggestionsLoader(
    private val viewModel: SearchViewModel
) {
    suspend fun load() {
        viewModel.runCatching {
            val response = accountsInteractor.getAccounts()
            // Only report changes when there is a previous account state to compare against
            if (appState.accountsLiveData.value != null) {
                response.results?.forEach { account ->
                    dispatchAccountUpdates(
                        config,
                        account,
                        appState.accountsLiveData.value?.firstOrNull { a ->
                            a.accountId == account.accountId
                        }
                    )
                }
            }
            // A null result is stored as an empty list, so the next load takes the comparison
            // branch.
            appState.accountsLiveData.value = response.results.orEmpty()
            refreshLinks()
        }.onFailure {
            viewModel.isPaused = false
            viewModel.errorEvent.value = Event(it)
        }
    }
}
