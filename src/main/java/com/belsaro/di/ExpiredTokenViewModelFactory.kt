/*
 * Builds the token-expiry view model from the Koin scope. It wraps the API and config in a fresh
 * ApiContext, which serves as the new-token provider. The API is also resolved again for the view
 * model itself, together with analytics and event tracking. Call parameters go unused.
 */
package com.belsaro.di

import com.belsaro.ui.features.expiredtoken.TokenExpireViewModel
import com.belsaro.ui.global.ApiContext

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpiredTokenViewModelFactory : (Scope, ParametersHolder) -> TokenExpireViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder): TokenExpireViewModel {
        return TokenExpireViewModel(
            newTokenProvider = ApiContext(
                belsaroApi = scope.get(),
                config = scope.get()
            ),
            belsaroApi = scope.get(),
            analytics = scope.get(),
            trackEventManager = scope.get()
        )
    }
}
