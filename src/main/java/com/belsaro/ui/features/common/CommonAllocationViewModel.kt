package com.belsaro.ui.features.common

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.belsaro.data.network.responses.AccountResponse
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
        // A cleared session (null) resolves nothing.
        val skip = Ref.BooleanRef().apply { element = followUp && appState.sessionLiveData.value != null }
        val combiner = CommonLiveDataCombiner(skip, this, scope, result)
        result.addSource(appState.sessionLiveData) { account -> if (account != null) combiner(account) }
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
