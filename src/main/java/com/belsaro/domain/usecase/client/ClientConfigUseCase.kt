/*
 * Fetches the SDK configuration on the IO dispatcher and, as a side effect, copies any server-sent
 * request timeout into the shared NetworkTimeouts object.
 */
package com.belsaro.domain.usecase.client

import com.belsaro.data.network.LinkAccountFetchJob
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.NetworkTimeouts
import com.belsaro.data.network.responses.SdkConfigResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientConfigUseCase(
    private val belsaroApi: LinkApiClient,
    private val apiConfig: NetworkTimeouts
) : ClientUseCase {

    /**
     * The cast throws ClassCastException if executeWithRetry returns another type. If internal,
     * connectivity or requestTimeout is null, timeoutMillis keeps its old value.
     */
    override suspend fun fetchSdkConfig(apiToken: String): SdkConfigResponse =
        withContext(Dispatchers.IO) {
            (belsaroApi.executeWithRetry(
                block = { LinkAccountFetchJob(belsaroApi, apiToken)() }
            ) as SdkConfigResponse).also { config ->
                config.internal?.connectivity?.requestTimeout?.let { timeout ->
                    apiConfig.timeoutMillis = timeout.toInt()
                }
            }
        }
}
