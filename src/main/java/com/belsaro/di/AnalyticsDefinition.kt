/*
 * Builds a UiEventsDispatcher whose two constructor arguments are each resolved from the Koin
 * scope by their declared types.
 */
package com.belsaro.di

import com.belsaro.analytics.UiEventsDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnalyticsDefinition : Function2<Scope, ParametersHolder, UiEventsDispatcher> {
    companion object {
        val instance = AnalyticsDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = UiEventsDispatcher(
        p1.get(),
        p1.get()
    )
}
