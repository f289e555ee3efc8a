/*
 * Creates SearchViewModel for Koin by resolving all five constructor arguments from the scope,
 * each by its parameter's declared type.
 */
package com.belsaro.di

import com.belsaro.ui.features.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelFactory : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewModel {
        // Any lookup without a matching definition throws.
        return SearchViewModel(
            appState = scope.get(),
            searchUseCases = scope.get(),
            accountsInteractor = scope.get(),
            trackEventManager = scope.get(),
            config = scope.get()
        )
    }
}
