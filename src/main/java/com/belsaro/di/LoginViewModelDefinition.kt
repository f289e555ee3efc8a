package com.belsaro.di

import com.belsaro.ui.features.connection.authentication.login.LoginFormViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds LoginFormViewModel. Each of its three arguments is looked up in the scope by type.
 */
internal class LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginFormViewModel> {
    companion object {
        val instance = LoginViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = LoginFormViewModel(
        p1.get(),
        p1.get(),
        p1.get()
    )
}
