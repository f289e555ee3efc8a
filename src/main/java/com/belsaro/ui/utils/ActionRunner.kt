package com.belsaro.ui.utils

import com.belsaro.common.sentry.ExceptionHandler

/**
 * Runs a click action; what it throws is reported instead of crashing the host app.
 */
internal fun performAction(exceptionHandler: ExceptionHandler, action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        exceptionHandler.captureException(e = e)
    }
}
