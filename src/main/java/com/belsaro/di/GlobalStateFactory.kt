/*
 * A Koin factory that builds an AccountPartnerResolver from the config and the accounts and search
 * interactors found in the scope. Call parameters are ignored.
 */
package com.belsaro.di

import com.belsaro.ui.global.AccountPartnerResolver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GlobalStateFactory : (Scope, ParametersHolder) -> AccountPartnerResolver {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountPartnerResolver =
        AccountPartnerResolver(
            config = scope.get(),
            accountsInteractor = scope.get(),
            searchInteractor = scope.get()
        )
}
