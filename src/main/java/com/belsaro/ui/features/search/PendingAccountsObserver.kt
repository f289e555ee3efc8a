/*
 * When the flag is true, pauses the view model and loads account suggestions in its coroutine
 * scope; a false flag does nothing.
 */
package com.belsaro.ui.features.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PendingAccountsObserver(
    private val fragment: SearchFragment
) : (Boolean) -> Unit {
    override fun invoke(areAnyPendingAccounts: Boolean) {
        if (areAnyPendingAccounts) {
            fragment.viewModel.isPaused = true
            fragment.viewModel.viewModelScope.launch {
                AccountSuggestionsLoader(fragment.viewModel).load()
            }
        }
    }
}
