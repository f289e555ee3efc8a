/*
 * Removes the account for username, then passes username, API user id and the current account's
 * item to the configured onAccountRemoved callback, and signals loading. Any failure goes to
 * postError.
 */
package com.belsaro.ui.global

import com.belsaro.AccountData
import com.belsaro.ui.utils.Event

internal suspend fun connectAccount(
  viewModel: AppViewModel,
  username: String
) {
  try {
    val accountId = viewModel.appState.currentAccount.value?.item ?: ""
    viewModel.accountsInteractor.removeAccount(username)
    viewModel.config.onAccountRemoved?.invoke(
        AccountData(
            username,
            viewModel.belsaroApi.userId,
            accountId
        )
    )
    viewModel.loadingLiveData.value = Event(true)
  } catch (e: Throwable) {
    viewModel.postError(e)
  }
}
