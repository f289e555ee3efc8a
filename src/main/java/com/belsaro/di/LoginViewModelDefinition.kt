package com.belsaro.di

import com.belsaro.ui.features.connection.authentication.login.LinkItemLoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds LinkItemLoginViewModel. Each of its three arguments is looked up in the scope by type.
 */
internal class LoginViewModelDefinition : Function2<Scope, ParametersHolder, LinkItemLoginViewModel> {
    companion object {
        val instance = LoginViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = LinkItemLoginViewModel(
        p1.get(),
        p1.get(),
        p1.get()
    )
}
