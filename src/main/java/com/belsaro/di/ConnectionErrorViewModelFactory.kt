/*
 * Creates ConnectionErrorViewModel for Koin, pulling its exception handler and config from the
 * scope by their constructor parameter types.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.error.ConnectionErrorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectionErrorViewModelFactory : (Scope, ParametersHolder) -> ConnectionErrorViewModel  {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectionErrorViewModel {
        // Both lookups throw if no definition matches.
        return ConnectionErrorViewModel(
            exceptionHandler = scope.get(),
            config = scope.get()
        )
    }
}
