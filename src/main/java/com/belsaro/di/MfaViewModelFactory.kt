/*
 * Creates MfaViewModel for Koin from two scope lookups, each resolved by its constructor
 * parameter's type.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.authentication.mfa.MfaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MfaViewModelFactory : (Scope, ParametersHolder) -> MfaViewModel  {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MfaViewModel {
        // Either lookup throws when no definition matches.
        return MfaViewModel(
            accountsInteractor = scope.get(),
            config = scope.get(),
        )
    }
}
