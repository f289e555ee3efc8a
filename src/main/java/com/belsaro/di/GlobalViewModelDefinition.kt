/*
 * Builds an AppViewModel from eight dependencies, each resolved from the Koin scope by its
 * constructor parameter type; if any of them has no definition, Koin fails the whole build.
 */
package com.belsaro.di

import com.belsaro.ui.global.AppViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GlobalViewModelDefinition : Function2<Scope, ParametersHolder, AppViewModel> {
    companion object {
        val instance = GlobalViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = AppViewModel(
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
    )
}
