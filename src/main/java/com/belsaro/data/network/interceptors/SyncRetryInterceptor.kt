/*
 * Retries GET, POST and DELETE requests that come back unsuccessful or throw IOException, blocking
 * the thread before each of up to three retries, while other methods pass straight through. Failed
 * responses are closed and turned into null, which keeps the loop going.
 */
package com.belsaro.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlin.math.pow

/**
 * retryCount and lastResponse are kept per call of intercept, so every request this interceptor
 * handles gets its own three retries.
 */
internal class SyncRetryInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var retryCount = 0
        var lastResponse: Response? = null
        if (request.method !in RetryInterceptor.retryMethods) return chain.proceed(request)
        lastResponse = try {
            chain.proceed(request).let {
                lastResponse = it
                // Example: a DELETE answered 404 gives failure false and is returned as is, while
                // a GET answered 404 gives failure true.
                val failure = !it.isSuccessful && (it.code != 404 || request.method != "DELETE")
                if (failure) {
                    lastResponse?.close()
                    null
                } else {
                    it
                }
            }
        } catch (ioe: IOException) {
            null
        }

        while (lastResponse == null && retryCount < 3) {
            retryCount += 1
            // backoff formula: 250 * 2^(`retryCount` - 1) milliseconds
            val sleepUntil = 250.0 * 2.0.pow((retryCount - 1).toDouble())

            try {
                // Sleeps 250, 500 and 1000 ms before retries one to three; an interrupt is only
                // printed, and the retry then goes ahead at once.
                Thread.sleep(sleepUntil.toLong())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            lastResponse = try {
                chain.proceed(request).let {
                    lastResponse = it
                    val failure = !it.isSuccessful && (it.code != 404 || request.method != "DELETE")
                    if (failure) {
                        lastResponse?.close()
                        null
                    } else {
                        it
                    }
                }
            } catch (ioe: IOException) {
                null
            }
        }

        // After three failed retries, one more unchecked attempt is made, and its response or
        // IOException reaches the caller.
        return lastResponse ?: chain.proceed(request)
    }
}
