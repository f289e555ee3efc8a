/*
 * Submits a user action and then reloads the session; any failure from either step is posted, not
 * thrown.
 */
package com.belsaro.ui.global

import com.belsaro.data.network.requests.UserActionRequest

internal suspend fun AppViewModel.connectionRequest(
    accountId: String,
    request: UserActionRequest,
    token: String,
){
    try {
        connectionInteractor.submitUserAction(accountId, request)
        refreshSession(token)
    } catch (error: Throwable) {
        postError(error)
    }
}
