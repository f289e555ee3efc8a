package com.belsaro.domain.usecase.client

import com.belsaro.data.network.responses.SdkConfigResponse

interface ClientUseCase {
    /**
     * Suspend call that loads the customization for the given flow id.
     */
    suspend fun fetchSdkConfig(flowId: String): SdkConfigResponse
}
