/*
 * OkHttp interceptor that re-sends GET, POST and DELETE requests answered with a 5xx or 429
 * status, making up to three extra attempts with growing delays.
 */
package com.belsaro.data.network.interceptors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlin.math.pow

internal class RetryInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response = chain.proceed(request)
        var tryCount = 0
        while (
            (response.code in serverErrorRange || response.code == 429) &&
            request.method in retryMethods &&
            tryCount < 3
        ) {
            tryCount++
            // Exponential back-off: 250 * 2^(tryCount - 1) milliseconds
            val delay = (250 * 2.0.pow((tryCount - 1).toDouble())).toLong()
            // runBlocking parks the calling thread for the delay, and the previous response is
            // closed before proceeding again so its connection is released.
            runBlocking(context = Dispatchers.IO) {
                delay(delay)
                response.close()
                response = chain.proceed(request)
            }
        }
        return response
    }

    companion object {
        val retryMethods = listOf("GET", "POST", "DELETE")
        val serverErrorRange = 500..599
    }
}
