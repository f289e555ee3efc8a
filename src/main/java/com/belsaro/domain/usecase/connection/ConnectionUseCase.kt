package com.belsaro.domain.usecase.connection

import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.LinkFRequestCall
import com.belsaro.data.network.requests.UserActionRequest
import com.belsaro.data.network.responses.AccountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionUseCaseImpl(private val belsaroApi: LinkApiClient) : ConnectionUseCase {

    /**
     * Runs on Dispatchers.IO so the network call never blocks the caller's thread. Retry and
     * refresh keep executeWithRetry's defaults here.
     */
    override suspend fun fetchConnection(
        accountId: String,
        request: UserActionRequest
    ): AccountResponse = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            block = LinkFRequestCall(belsaroApi, accountId, request, null)
        )
    }
}
