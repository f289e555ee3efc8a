package com.belsaro.ui.features.common

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.model.SpecialCaseState
import kotlin.jvm.internal.Ref

internal class CommonAllocationViewModel(
    val appState: AppState,
    val accountModel: AppViewModel) {

    /**
     * The connection state of each account the session receives, until [scope] ends; see
     * CommonLiveDataCombiner. With [followUp], a request that refreshes the session is on its
     * way, so the account the session holds now is stale and skipped.
     */
    fun accountUpdates(scope: LifecycleCoroutineScope, followUp: Boolean = false): LiveData<ConnectionState> {
        val result = MediatorLiveData<ConnectionState>()
        // Until the answer to a new request arrives, the session still holds the outcome of the
        // last attempt (an error, a request for MFA, or with [followUp] any account): that replay
        // is skipped, or the screen would go straight back to the login or MFA screen.
        val stale = appState.sessionLiveData.value?.takeIf {
            followUp || it.connection?.status == ConnectionStatus.ERROR || it.connection?.status == ConnectionStatus.AWAITING_USER_ACTION
        }
        val combiner = CommonLiveDataCombiner(Ref.BooleanRef(), this, scope, result)
        // A cleared session (null) resolves nothing.
        result.addSource(appState.sessionLiveData) { account -> if (account != null && account !== stale) combiner(account) }
        return result
    }

    /**
     * Whether the pay distribution of the session's account has succeeded, for the
     * entire-paycheck review; other outcomes reach it through its pending-status job. The value
     * follows the session, so [scope] only matches [accountUpdates]' form.
     */
    fun observeDdsStatus(scope: LifecycleCoroutineScope): LiveData<Boolean> =
        appState.sessionLiveData.map { it?.dds?.status == SyncStatus.SUCCESS }

    /**
     * Pairs the account that triggered a change with the state resolved for it.
     */
    data class ConnectionState(val account: AccountResponse, val specialCase: SpecialCaseState)
}
