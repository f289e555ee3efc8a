/*
 * A Koin factory that creates a new ConnectionSuccessViewModel with no dependencies. It ignores
 * both the scope and the call parameters.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.success.ConnectionSuccessViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SuccessViewModelFactory : (Scope, ParametersHolder) -> ConnectionSuccessViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder): ConnectionSuccessViewModel =
       ConnectionSuccessViewModel()
}
