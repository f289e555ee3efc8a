/*
 * A Koin factory that builds an ErrorViewModel. It resolves the API and the app state from the
 * calling scope and ignores the parameters passed in.
 */
package com.belsaro.di

import com.belsaro.ui.features.common.error.ErrorViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorViewModelFactory : (Scope, ParametersHolder) -> ErrorViewModel {

    override operator fun invoke(scope: Scope, params: ParametersHolder): ErrorViewModel {
        return ErrorViewModel(
            belsaroApi = scope.get(),
            appState = scope.get(),
        )
    }
}
