/*
 * Creates a ScreenViewModel, resolving both of its constructor arguments from the Koin scope by
 * their declared types.
 */
package com.belsaro.di

import com.belsaro.ui.global.models.ScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GlobalModelViewModelDefinition : Function2<Scope, ParametersHolder, ScreenViewModel> {
    companion object {
        val instance = GlobalModelViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = ScreenViewModel(
        p1.get(),
        p1.get()
    )
}
