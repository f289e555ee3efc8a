package com.belsaro.di

import com.belsaro.data.network.ClientContext
import com.belsaro.data.network.NetworkTimeouts
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Custom interceptor for adding headers and timeout configurations to OkHttp requests.
 *
 * This interceptor sets headers such as session ID, client information and
 * feature flags, and adjusts timeouts for each request.
 *
 * Dependencies:
 * - [ClientContext]: Holds header-related metadata like session ID, client info and feature flags.
 * - [NetworkTimeouts]: Defines timeout configurations for network requests.
 *
 * Parameters:
 * @param headers The [ClientContext] containing metadata to include in the headers.
 * @param apiConfig The [NetworkTimeouts] providing timeout values for API calls.
 */

internal class HeadersInterceptor(
    private val headers: ClientContext,
    private val apiConfig: NetworkTimeouts
): Interceptor {
    /**
     * addHeader appends, so a request that already carries one of these names sends both values.
     * One timeoutMillis bounds connect, read and write separately: with 30000, each phase may take
     * up to 30 seconds.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Timeouts set through the chain override the client's defaults for this call only.
        val request = chain.request()

        // Build new request with headers
        val newRequest = request.newBuilder()
            .addHeader("Belsaro-Sdk-Session-Id", headers.sessionId)
            .addHeader("Belsaro-Features", headers.featureFlags)
            .addHeader("Belsaro-Sdk", headers.clientInfo)
            .build()

        // Proceed with the request
        return chain
            .withReadTimeout(apiConfig.timeoutMillis, TimeUnit.MILLISECONDS)
            .withWriteTimeout(apiConfig.timeoutMillis, TimeUnit.MILLISECONDS)
            .withConnectTimeout(apiConfig.timeoutMillis, TimeUnit.MILLISECONDS)
            .proceed(newRequest)
    }
}
