/*
 * Builds a CustomBehaviorViewModel whose two constructor arguments are each looked up in the Koin
 * scope by type; the parameters holder is ignored.
 */
package com.belsaro.di

import com.belsaro.ui.features.search.custombehavior.CustomBehaviorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CustomBehaviorViewModelDefinition : Function2<Scope, ParametersHolder, CustomBehaviorViewModel> {
    companion object {
        val instance = CustomBehaviorViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = CustomBehaviorViewModel(
        p1.get(),
        p1.get(),
    )
}
