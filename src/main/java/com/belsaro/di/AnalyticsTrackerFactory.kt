package com.belsaro.di

import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.UiEventsDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating instances of [LinkEventTracker].
 *
 * It uses the provided [Scope] to retrieve dependencies such as [UiEventsDispatcher],
 * [AnalyticsTracker], and [LinkSession].
 */
object AnalyticsTrackerFactory : (Scope, ParametersHolder) -> LinkEventTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinkEventTracker {
        // Resolves the same three dependencies as AnalyticsServiceFactory but builds a
        // LinkEventTracker; the passed parameters are never read.
        return LinkEventTracker(
            uiEventsDispatcher = scope.get(),
            analytics = scope.get(),
            config = scope.get()
        )
    }
}
