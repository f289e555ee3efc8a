package com.belsaro.domain.usecase.dds

import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.SubmitDdsCall
import com.belsaro.data.network.UpdateDdsCall
import com.belsaro.data.network.requests.DdsConfigRequest
import com.belsaro.data.network.requests.DdsSubmitRequest
import com.belsaro.data.network.responses.AccountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface DdsUseCase {
    /**
     * Both calls are suspend calls keyed by account id. Each yields an AccountResponse.
     */
    suspend fun submitDdsConfig(accountId: String, request: DdsConfigRequest): AccountResponse

    suspend fun submitDds(accountId: String, request: DdsSubmitRequest): AccountResponse
}

class DdsUseCaseImpl(private val belsaroApi: LinkApiClient) : DdsUseCase {

    /**
     * Both DDS submissions set partnerRetryAllowed = true explicitly, unlike the connection and form calls,
     * which keep executeWithRetry's default.
     */
    override suspend fun submitDds(
        id: String,
        request: DdsSubmitRequest
    ): AccountResponse = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            partnerRetryAllowed = true,
            block = { SubmitDdsCall(belsaroApi, id, request) }
        )
    }

    /**
     * Takes an account id and a DdsConfigRequest rather than a submit request, but returns the
     * same AccountResponse type.
     */
    override suspend fun submitDdsConfig(
        accountId: String,
        config: DdsConfigRequest
    ): AccountResponse = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            partnerRetryAllowed = true,
            block = { UpdateDdsCall(belsaroApi, accountId, config) }
        )
    }
}
