/*
 * Launches a coroutine in viewModelScope that creates an account, makes it the current account,
 * sets analytics' account id, tracks the creation and calls the onAccountCreated callback. A
 * failure at any step goes to postError and skips the steps after it.
 */
package com.belsaro.ui.global

import androidx.lifecycle.viewModelScope
import com.belsaro.AccountData
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.data.network.requests.AccountRequest
import kotlinx.coroutines.launch

internal fun AppViewModel.createAccount(request: AccountRequest) = viewModelScope.launch {
  try {
    val account = accountsInteractor.createAccount(request)
    appState.currentAccount.value = account
    analytics.accountId = account.accountId
    trackEventManager.eventTracker.track(ActionEvent.ACCOUNT_CREATED, emptyMap())
    config.onAccountCreated?.let {
      it.invoke(
          AccountData(
              account.accountId,
              account.user,
              account.item
          )
      )
    }
  } catch (throwable: Throwable) {
    postError(throwable)
  }
}
