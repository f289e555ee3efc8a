/*
 * Launches an update of the given account in viewModelScope and stores the result as the current
 * account. On failure, postError runs and the current account is kept.
 */
package com.belsaro.ui.global

import androidx.lifecycle.viewModelScope
import com.belsaro.data.network.requests.AccountRequest
import kotlinx.coroutines.launch

internal fun AppViewModel.updateAccount(
  accountId: String,
  request: AccountRequest
) = viewModelScope.launch {
  try {
    appState.currentAccount.value = accountsInteractor.updateAccount(accountId, request)
  } catch (throwable: Throwable) {
    postError(throwable)
  }
}
