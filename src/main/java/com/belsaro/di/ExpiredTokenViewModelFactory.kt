package com.belsaro.di

import com.belsaro.ui.features.expiredtoken.TokenExpireViewModel
import com.belsaro.ui.global.ApiContext

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ApiContext is not resolved from the scope. A new one is built on each call from the scope's
 * accountApi and session.
 */
object ExpiredTokenViewModelFactory : (Scope, ParametersHolder) -> TokenExpireViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder): TokenExpireViewModel {
        return TokenExpireViewModel(
            apiContext = ApiContext(
                accountApi = scope.get(),
                session = scope.get()
            ),
            apiClient = scope.get(),
            eventsLogger = scope.get(),
            linkEventsLogger = scope.get()
        )
    }
}
