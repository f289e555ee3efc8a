/*
 * A Koin factory that builds DeviceInfo from the Android context held by Koin. Koin must therefore
 * be started with androidContext, or the lookup throws.
 */
package com.belsaro.di

import com.belsaro.common.sentry.DeviceInfo

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SentryClientFactory : (Scope, ParametersHolder) -> DeviceInfo {
    override operator fun invoke(scope: Scope, params: ParametersHolder): DeviceInfo =
        DeviceInfo(context = scope.androidContext())
}
