/*
 * Reporting contract for exceptions with an optional message, and plain messages.
 */
package com.belsaro.common.sentry

internal interface ExceptionHandler {
    fun captureException(message: String? = "", e: Throwable?)
    fun captureMessage(message: String)
}
