/*
 * A Koin factory that builds PayrollProvidersViewModel from four lookups in the scope: app state,
 * search interactor, event tracking manager and config. Each lookup uses the type the constructor
 * declares, and call parameters are ignored.
 */
package com.belsaro.di

import com.belsaro.ui.features.search.payrollproviders.PayrollProvidersViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayrollProvidersViewModelFactory : (Scope, ParametersHolder) -> PayrollProvidersViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PayrollProvidersViewModel =
        PayrollProvidersViewModel(
            appState = scope.get(),
            searchInteractor = scope.get(),
            trackEventManager = scope.get(),
            belsaroConfig = scope.get()
        )
}
