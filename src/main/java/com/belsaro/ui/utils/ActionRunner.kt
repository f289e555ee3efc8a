package com.belsaro.ui.utils

import com.belsaro.common.sentry.ExceptionHandler

/**
 * Runs a click action; what it throws is reported instead of crashing the host app.
 */
internal fun performAction(exceptionHandler: ExceptionHandler, action: () -> Unit) =
    runCapturingExceptions(exceptionHandler, action)

/**
 * Runs [block]; what it throws is reported to [exceptionHandler] instead of crashing the host app.
 */
internal inline fun runCapturingExceptions(exceptionHandler: ExceptionHandler, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        exceptionHandler.captureException(e = e)
    }
}
