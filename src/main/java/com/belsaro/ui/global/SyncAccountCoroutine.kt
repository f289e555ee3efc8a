/*
 * Re-syncs an account with the reauth request and stores the returned account as current. On
 * failure, postError runs and the current account stays unchanged.
 */
package com.belsaro.ui.global

import com.belsaro.data.network.requests.AccountReauthRequest

internal suspend fun AppViewModel.syncAccount(
  accountId: String,
  request: AccountReauthRequest
) {
  try {
    appState.currentAccount.value = accountsInteractor.syncAccount(accountId, request)
  } catch (throwable: Throwable) {
    postError(throwable)
  }
}
