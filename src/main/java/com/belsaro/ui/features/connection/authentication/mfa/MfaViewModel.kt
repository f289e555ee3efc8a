package com.belsaro.ui.features.connection.authentication.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.requests.UserActionRequest
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ErrorMapping
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionEntireAllocProgress
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.utils.Event
import kotlinx.coroutines.launch

internal class MfaViewModel(
  private val accountsInteractor: AccountUseCase,
  val config: LinkSession
) : ViewModel() {

  val credential = MutableLiveData("")

  /**
   * Reads state when it emits, so state must be assigned first. Empty input still enables submit
   * when no hint exists.
   */
  val isSubmitEnabled: LiveData<Boolean> = credential.map {
    it.isNotEmpty() || !state.hasHint
  }

  val isNewCodeButtonVisible = MutableLiveData<Boolean>()

  val errorEvent = MutableLiveData<Event<Throwable>>()

  lateinit var linkItemId: String

  lateinit var account: AccountResponse

  lateinit var state: ScreenState

  lateinit var mfaData: ResolvedMfa

  fun submitWithAccount(accountsViewModel: AppViewModel) {

    // Only the first user action is submitted. A missing account ID throws
    // IllegalStateException, and credential must already be set.
    val accountId = account.accountId ?: error("Account ID is required user action submit")
    val request = UserActionRequest(credential.value!!)
    viewModelScope.launch {
      try {
        // After "send another code" the account is read again for its new user action.
        if (account.userActions.isEmpty()) account = accountsInteractor.fetchAccount(accountId)
        val userAction = account.userActions.firstOrNull() ?: error("User action is required")

        accountsViewModel.submitUserAction(
          request = request,
          userActionId = userAction.id,
          accountId = accountId
        )
      } catch (e: Throwable) {
        accountsViewModel.postError(e)
      }
    }
  }

  fun submitMfaCode(mfaCode: String?) {
    val accountId = checkNotNull(account.accountId) { "Account ID is required for MFA submit" }
    isNewCodeButtonVisible.value = false
    // The resend replaces the account's user action, so the one kept here is dropped.
    account = account.copy(userActions = emptyList())
    viewModelScope.launch {
      try {
        // Null in-memory credentials are sent as an empty map.
        accountsInteractor.updateAccount(
          accountId = accountId,
          request = AccountRequest(
            user = account.user,
            credentials = state.inMemoryCredentials ?: mapOf(),
            item = linkItemId,
            ddsConfig = mfaCode,
            employerId = null
          )
        )
      } catch (e: Throwable) {
        // Any failure from submitMfa is posted to errorEvent instead of escaping the coroutine.
        errorEvent.value = Event(e)
      }
    }
  }

  /**
   * Builds the screen from the account's first user action, the mapped error and the credentials
   * kept from the login form; "send another code" shows only when those credentials exist.
   */
  fun updateMfaState(
    linkItem: ListResponse.DataPartner,
    account: AccountResponse,
    errorMapping: ErrorMapping?,
    credentials: Map<String, String>?
  ) {
    linkItemId = linkItem.partnerId
    this.account = account
    val data = account.userActions.firstOrNull()?.data
    mfaData = ResolvedMfa(
      data?.mfaType.orEmpty(),
      data?.mfaMessage,
      account.dds?.status == SyncStatus.USER_ACTION_REQUIRED
    )
    state = ScreenState(
      message = mfaData.message?.let { UiText.RawText(it) },
      hint = UiText.ResourceText(R.string.arg_mfa_code_hint),
      errorText = errorMapping?.message?.let { UiText.RawText(it) },
      isEmailButtonVisible = mfaData.type.contains("email"),
      mfaType = mfaData.type,
      isDdsContext = mfaData.isDdsContext,
      inMemoryCredentials = credentials
    )
    isNewCodeButtonVisible.value = credentials != null
  }

  // Returns the receiver only for a DDS-context MFA on an account with a DDS form issue.
  fun PayDistributionEntireAllocProgress.takeIfMfaRequired() =
    takeIf { if (mfaData.isDdsContext) account.hasDdsFormIssue() else false }

  data class ScreenState(
    val message: UiText?,
    val hint: UiText.ResourceText?,
    val errorText: UiText?,
    val isEmailButtonVisible: Boolean,
    val mfaType: String,
    val isDdsContext: Boolean,
    val inMemoryCredentials: Map<String, String>?
  ) {
    val hasHint = hint != null
  }

  data class ResolvedMfa(val type: String, val message: String?, val isDdsContext: Boolean)

}
