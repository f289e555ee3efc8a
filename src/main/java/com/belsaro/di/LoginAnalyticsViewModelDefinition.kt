/*
 * Creates a LoginViewModel from one dependency resolved by type in the Koin scope; the parameters
 * holder passed to invoke is unused.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.authentication.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoginAnalyticsViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    companion object {
        val instance = LoginAnalyticsViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = LoginViewModel(
        p1.get(),
    )
}
