/*
 * Builds an AppState from one dependency looked up in the Koin scope by type, without reading the
 * parameters holder.
 */
package com.belsaro.di

import com.belsaro.ui.global.AppState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GlobalUiStateDefinition : Function2<Scope, ParametersHolder, AppState> {
    companion object {
        val instance = GlobalUiStateDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = AppState(
        p1.get()
    )
}
