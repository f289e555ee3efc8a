/*
 * A Koin factory that builds SentryExceptionHandler from the DeviceInfo, default headers and
 * shared-preferences helper in the scope. All three must be defined in the same Koin setup.
 */
package com.belsaro.di

import com.belsaro.common.sentry.SentryExceptionHandler

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SentryReporterFactory : (Scope, ParametersHolder) -> SentryExceptionHandler {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SentryExceptionHandler {
        return SentryExceptionHandler(
            deviceInfo = scope.get(),
            defaultHeaders = scope.get(),
            sharedPrefsUtil = scope.get()
        )
    }
}
