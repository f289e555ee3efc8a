package com.belsaro.ui.global

import com.belsaro.data.network.requests.AccountRequest

private suspend fun AppViewModel.updateAccount(
  accountId: String,
  request: AccountRequest
) {
  try {
    // The current account is replaced only if the update succeeds.
    appState.currentAccount.value = accountsInteractor.updateAccount(accountId, request)
  } catch (throwable: Throwable) {
    postError(throwable)
  }
}
