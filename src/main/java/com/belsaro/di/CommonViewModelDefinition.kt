/*
 * Returns a fresh OptionPickerViewModel with no constructor arguments, so the scope and the
 * parameters holder passed in go unused.
 */
package com.belsaro.di

import com.belsaro.ui.features.common.OptionPickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CommonViewModelDefinition : Function2<Scope, ParametersHolder, OptionPickerViewModel> {
    companion object {
        val instance = CommonViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = OptionPickerViewModel()
}
