/*
 * Holds the service, analytics tracker and session that the request jobs use, keeps the bearer
 * header they send, and maps failed calls to the app's exception types. applyToken must run before
 * any job reads the lateinit authHeader, because reading it while unset throws. executeWithRetry
 * wraps a call block and turns HTTP failures into connection, authentication, server, invalid-data
 * or HTTP-response exceptions.
 */
package com.belsaro.data.network

import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.postEvent
import com.belsaro.data.network.exceptions.ConnectionLostException
import com.belsaro.data.network.exceptions.HttpResponseException
import com.belsaro.data.network.responses.BasicErrorResponse
import com.belsaro.data.network.services.LinkService
import com.belsaro.ui.global.models.AuthenticationException
import com.belsaro.ui.global.models.InvalidDataException
import com.belsaro.ui.global.models.ServerException
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LinkApiClient(val linkService: LinkService, val analytics: AnalyticsTracker, val config: LinkSession) {

    var userId = ""
    lateinit var authHeader: String

    /**
     * Stores the token in the session and decodes it. It then throws AuthenticationException if
     * the token is expired, or ServerException if the expiration or user id is missing. Only after
     * these checks pass does it set authHeader and post the identify event, and it returns the
     * client id or an empty string.
     */
    @Throws(ServerException::class, AuthenticationException::class)
    fun applyToken(userToken: String): String {
        config.userToken = userToken
        val decoded = TokenParser.parseToken(userToken)
        userId = decoded.userId ?: ""
        try {
            val exp = decoded.expiration ?: throw ServerException.INSTANCE
            val currentTime = (System.currentTimeMillis() / 1000)
            // Times are compared in whole seconds, so a token whose expiration equals the current
            // second counts as expired.
            if (currentTime >= exp) {
                throw AuthenticationException.INSTANCE
            }
            decoded.userId ?: throw ServerException.INSTANCE
        } catch (e: Throwable) {
            when (e) {
                is AuthenticationException -> throw e
                else -> throw ServerException.INSTANCE
            }
        }
        authHeader = "Bearer $userToken"
        val uid = userId
        // A failed identify is dropped, as failed screens and tracks are, rather than crashing the host.
        val postEvent: suspend CoroutineScope.() -> Unit = { runCatching { postEvent(analytics, uid) } }
        analytics.coroutineScope.launch(block = postEvent)
        // A blank user id leaves the tracker's existing user id unchanged.
        if (uid.isNotBlank()) {
            analytics.userId = uid
        }

        return decoded.clientId ?: ""
    }

    /**
     * Runs block once and returns its result. On HttpException the error body is parsed and
     * classified. Any other throwable, a 2xx code and a 404 with retryAllowed set are all rethrown
     * unchanged.
     */
    suspend fun <T> executeWithRetry(
        retryAllowed: Boolean = false,
        partnerRetryAllowed: Boolean = false,
        block: suspend () -> T
    ): T {
        try {
            return block()
        } catch (t: Throwable) {
            when (t) {
                is HttpException -> {
                    // An HttpException that carries no response is treated as a lost connection.
                    val response = t.response() ?: throw ConnectionLostException.INSTANCE
                    val code = response.code()
                    val errorBody = response.errorBody()?.string()
                    val error = try {
                        // An absent body is parsed as an empty object, and unparseable JSON yields
                        // a null error, so only the status code decides the outcome.
                        Gson().fromJson(errorBody ?: "{}", BasicErrorResponse::class.java)
                    } catch (e: Throwable) {
                        null
                    }
                    // This exact 404 detail becomes InvalidDataException only when
                    // partnerRetryAllowed is set.
                    if (partnerRetryAllowed && code == 404 && error?.detail == "Reason: Partner system is currently unavailable.") {
                        throw InvalidDataException.INSTANCE
                    } else if (error?.code == "token_not_valid") {
                        // Check the rejected token so an expired one is reported as such
                        val authHeader = response.raw().request.header("Authorization")
                        // The token checked here comes from the rejected request's Authorization
                        // header, taken as its last space-separated part, not from the client's
                        // current header.
                        val userToken = authHeader?.split(" ")?.last() ?: throw ServerException.INSTANCE
                        val decoded = TokenParser.parseToken(userToken)
                        try {
                            val exp = decoded.expiration ?: throw ServerException.INSTANCE
                            val currentTime = (System.currentTimeMillis() / 1000)
                            if (currentTime >= exp) {
                                throw AuthenticationException.INSTANCE
                            }
                            decoded.userId ?: throw ServerException.INSTANCE
                        } catch (e: Throwable) {
                            when (e) {
                                is AuthenticationException -> throw e
                                else -> throw ServerException.INSTANCE
                            }
                        }
                        // A token that passes every check but was still rejected by the server
                        // ends as ServerException.
                        throw ServerException.INSTANCE
                    } else if (code !in 200..299) {
                        when (code) {
                            404 -> if (!retryAllowed) {
                                throw HttpResponseException(errorBody, code)
                            }

                            else -> throw HttpResponseException(errorBody, code)
                        }
                    }
                }
            }
            throw t
        }
    }

}
