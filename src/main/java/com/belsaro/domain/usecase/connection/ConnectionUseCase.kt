/*
 * Submits a user action for one account and returns the resulting AccountResponse. The
 * implementation switches to Dispatchers.IO and passes executeWithRetry a block that builds a
 * SubmitUserActionCall from the client, the account id and the request.
 */
package com.belsaro.domain.usecase.connection

import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.SubmitUserActionCall
import com.belsaro.data.network.requests.UserActionRequest
import com.belsaro.data.network.responses.AccountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface ConnectionUseCase {
    /**
     * Suspend call. The AccountResponse is returned once the user action is submitted.
     */
    suspend fun submitUserAction(accountId: String, request: UserActionRequest): AccountResponse
}

class ConnectionUseCaseImpl(private val belsaroApi: LinkApiClient) : ConnectionUseCase {

    override suspend fun submitUserAction(
        accountId: String,
        request: UserActionRequest
    ): AccountResponse = withContext(Dispatchers.IO) {
        // The call object is built inside the block, so each time executeWithRetry runs the block
        // it gets a new SubmitUserActionCall.
        belsaroApi.executeWithRetry(
            block = { SubmitUserActionCall(belsaroApi, accountId, request) }
        )
    }
}
