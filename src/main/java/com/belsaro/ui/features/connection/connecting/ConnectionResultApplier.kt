package com.belsaro.ui.features.connection.connecting

import com.belsaro.ui.features.common.CommonAllocationViewModel.ConnectionState

/** Stores the account from [state] in the global store and continues observing. */
internal class ConnectionResultApplier(
    private val fragment: LinkItemConnectingFragment,
    private val state: ConnectionState,
) : () -> Unit {

    override fun invoke() {
        val accountModel = state.account
        // The account is stored before its id. observeStates runs last, so observation starts with
        // both values already set.
        fragment.globalStore.accountResponse.value = accountModel
        fragment.globalStore.accountIdState.value = accountModel.accountId
        fragment.observeStates()
        ReauthLaunchAction(fragment)()
    }
}
