/*
 * Assembles an AnalyticsTracker from the Android context, the LinkSession and the ClientContext,
 * all taken from the Koin scope. The identity store reads the shared preferences named in the
 * call, the settings follow the session's production flag, and background work runs on a new IO
 * coroutine scope.
 */
package com.belsaro.di

import com.belsaro.LinkSession
import com.belsaro.analytics.internal.AnalyticsSettings
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.data.internal.SharedPrefsUtil
import com.belsaro.data.network.ClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnalyticsClientDefinition : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    companion object {
        val instance = AnalyticsClientDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder): AnalyticsTracker {
        val appContext = p1.androidContext()
        val config = p1.get<LinkSession>()
        val clientContext = p1.get<ClientContext>()
        // The session is read once, so AnalyticsSettings receives isProduction as it stands when
        // the tracker is built.
        return AnalyticsTracker(
            identityStore = SharedPrefsUtil(
                context = appContext,
                prefsName = "Default",
                uniqueIdKey = "anonGuid"
            ),
            defaultHeaders = clientContext,
            config = config,
            api = AnalyticsSettings(
                config.isProduction
            ),
            coroutineScope = CoroutineScope(Dispatchers.IO)
        )
    }
}
