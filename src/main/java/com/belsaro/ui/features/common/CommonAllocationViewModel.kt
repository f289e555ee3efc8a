package com.belsaro.ui.features.common

import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.model.SpecialCaseState

class CommonAllocationViewModel(
    val appState: AppState,
    val accountModel: AppViewModel) {

    /**
     * Pairs the account that triggered a change with the state resolved for it.
     */
    data class ChangeResult(val account: AccountResponse, val status: SpecialCaseState)
}
