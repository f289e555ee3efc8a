package com.belsaro.ui.utils

import com.belsaro.common.sentry.ExceptionHandler

/**
 * Runs [block] and returns its value; a throwable is reported to [exceptionHandler], then thrown
 * on, since the caller has no value to go on with.
 */
internal fun <T> captureAnyExceptionsWhenRunning(exceptionHandler: ExceptionHandler, block: () -> T): T =
    try {
        block()
    } catch (e: Throwable) {
        exceptionHandler.captureException(e = e)
        throw e
    }
