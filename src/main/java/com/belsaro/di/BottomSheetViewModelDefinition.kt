/*
 * Supplies a new ActionSheetViewModel that takes no dependencies, so neither the scope nor the
 * parameters holder is used.
 */
package com.belsaro.di

import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BottomSheetViewModelDefinition : Function2<Scope, ParametersHolder, ActionSheetViewModel> {
    companion object {
        val instance = BottomSheetViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = ActionSheetViewModel()
}
