/*
 * Suspends until the session's token-expired callback delivers a new token, applies it to the API
 * client and resumes, or fails with AuthenticationException after three seconds. A timer job and
 * the callback's job race inside one coroutineScope, and the complete and expired flags let only
 * the first to act resume the continuation.
 */
package com.belsaro.ui.global

import com.belsaro.ui.global.models.AuthenticationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun requestToken(apiContext: ApiContext) = coroutineScope {
    val config = apiContext.config

    // Give the callback 3 seconds to return
    suspendCoroutine<Unit> { coroutine ->
        var complete = false
        var expired = false

        val timeout = launch {
            delay(3000)

            if (complete) {
                return@launch
            }

            expired = true
            coroutine.resumeWithException(AuthenticationException.INSTANCE)
        }

        // With no callback set, complete never becomes true, so the timeout always fires.
        config.onTokenExpired?.invoke { newToken ->
            launch {
                if (complete || expired) {
                    return@launch
                }

                complete = true
                // coroutineScope waits for its children, so cancelling the timer lets it return
                // promptly.
                timeout.cancel()
                try {
                    apiContext.belsaroApi.applyToken(newToken)
                    coroutine.resume(Unit)
                } catch (throwable: Throwable) {
                    coroutine.resumeWithException(throwable)
                }
            }
        }
    }
}
