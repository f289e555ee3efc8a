package com.belsaro.domain.usecase.dds

import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.LinkDRequestCall
import com.belsaro.data.network.LinkERequestCall
import com.belsaro.data.network.requests.DdsConfigRequest
import com.belsaro.data.network.requests.DdsSubmitRequest
import com.belsaro.data.network.responses.AccountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DdsUseCaseImpl(private val belsaroApi: LinkApiClient) : DdsUseCase {

    /**
     * Both DDS submissions set retry = true explicitly, unlike the connection and form calls,
     * which keep executeWithRetry's default.
     */
    override suspend fun submitDdsFirst(
        id: String,
        request: DdsSubmitRequest
    ): AccountResponse = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            retry = true,
            block = LinkDRequestCall(belsaroApi, id, request, null)
        )
    }

    /**
     * Takes an account id and a DdsConfigRequest rather than a submit request, but returns the
     * same AccountResponse type.
     */
    override suspend fun submitDdsSecond(
        accountId: String,
        config: DdsConfigRequest
    ): AccountResponse = withContext(Dispatchers.IO) {
        belsaroApi.executeWithRetry(
            retry = true,
            block = LinkERequestCall(belsaroApi, accountId, config, null)
        )
    }
}
