/*
 * Builds a ConnectionEventReporter by resolving its three constructor arguments from the Koin
 * scope, each chosen by the parameter's declared type.
 */
package com.belsaro.di

import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.UiEventsDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating instances of [ConnectionEventReporter].
 *
 * Dependencies resolved from the [Scope]:
 * - [UiEventsDispatcher]
 * - [AnalyticsTracker]
 * - [LinkSession]
 */
object AnalyticsServiceFactory : (Scope, ParametersHolder) -> ConnectionEventReporter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectionEventReporter {
        // Koin's get() throws when no definition matches, so a missing binding shows up here
        // rather than later.
        return ConnectionEventReporter(
            uiEventsDispatcher = scope.get(),
            analytics = scope.get(),
            config = scope.get()
        )
    }
}
