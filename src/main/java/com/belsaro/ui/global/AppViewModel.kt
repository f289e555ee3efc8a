package com.belsaro.ui.global

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.requests.AccountReauthRequest
import com.belsaro.data.network.requests.DdsConfigRequest
import com.belsaro.data.network.requests.DdsSubmitRequest
import com.belsaro.data.network.requests.UserActionRequest
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.connection.ConnectionUseCase
import com.belsaro.domain.usecase.dds.DdsUseCase
import com.belsaro.ui.utils.dispatchAccountUpdates
import com.belsaro.ui.utils.Event
import kotlinx.coroutines.launch

internal class AppViewModel(
    val belsaroApi: LinkApiClient,
    val appState: AppState,
    val accountsInteractor: AccountUseCase,
    val connectionInteractor: ConnectionUseCase,
    private val ddsInteractor: DdsUseCase,
    internal val trackEventManager: LinkEventTracker,
    internal val analytics: AnalyticsTracker,
    internal val config: LinkSession
) : ViewModel() {

    val loadingLiveData = MutableLiveData<Event<Boolean>?>()
    val errorLiveData = MutableLiveData<Event<Throwable>>()

    var isLoadingEnabled: Boolean = false

    /** Set when the user leaves the connecting screen; the screen then stops its work. */
    val allocationsRequestCancelled = MutableLiveData<Boolean>()

    /** Whether the connecting screen polls the account until its timeout. */
    var isPollingEnabled: Boolean = true

    /**
     * Fetches the account for the token, tells the notifier what changed, then stores it as the
     * current session.
     */
    suspend fun refreshSession(token: String) {
        val account = accountsInteractor.fetchAccount(token)
        // Must run before the assignment below so the notifier gets the previous session value
        // next to the new account.
        dispatchAccountUpdates(config, account, appState.sessionLiveData.value)
        appState.sessionLiveData.value = account
    }

    /**
     * Reloads one account for the connecting screen's polling; a failure is posted, not thrown.
     */
    suspend fun refreshAccounts(accountId: String) {
        try {
            refreshSession(accountId)
        } catch (error: Throwable) {
            postError(error)
        }
    }

    /**
     * Wrapped in an Event so each error is handled once, however many observers see it.
     */
    fun postError(error: Throwable) {
        errorLiveData.value = Event(error)
    }

    internal fun submitPayDistribution(request: DdsSubmitRequest) {

        // Throws if no session has been loaded yet. The account id serves as the token for every
        // call below.
        val token = appState.sessionLiveData.value!!.accountId
        isLoadingEnabled = false

        viewModelScope.launch {
            try {
                ddsInteractor.submitDds(token, request)
            } catch (error: Throwable) {
                postError(error)
                // The submit's error is already posted, so a failed refresh adds nothing.
                runCatching { refreshSession(token) }
                return@launch
            }
            try {
                refreshSession(token)
            } catch (error: Throwable) {
                postError(error)
            }
        }
    }

    /**
     * Reconnects an account from the error screen; see SyncAccountCoroutine.kt.
     */
    fun reconnectAccount(accountId: String, request: AccountReauthRequest) =
        viewModelScope.launch { syncAccount(accountId, request) }

    /**
     * Submits the MFA answer to a user action, then reloads the account; see
     * ConnectionRequestCoroutine.kt.
     */
    fun submitUserAction(request: UserActionRequest, userActionId: String, accountId: String) =
        viewModelScope.launch { connectionRequest(userActionId, request, accountId) }

    /**
     * Drops the result of the remove-account sheet once the removed screen has shown it.
     */
    fun clearBottomSheetData() {
        loadingLiveData.value = null
    }

    internal fun submitConfigRequest() {
        val token = appState.sessionLiveData.value!!.accountId
        // A null ddsConfig throws here, before any coroutine is launched.
        val config = DdsConfigRequest(this.config.ddsConfig!!)
        isLoadingEnabled = false
        viewModelScope.launch {
            try {
                ddsInteractor.submitDdsConfig(token, config)
                refreshSession(token)
            } catch (error: Throwable) {
                postError(error)
            }
        }
    }

}
