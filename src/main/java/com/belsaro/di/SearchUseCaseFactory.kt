/*
 * A Koin factory that produces SearchUseCasesImpl from the API and config in the scope. It returns
 * the concrete implementation type, not an interface.
 */
package com.belsaro.di

import com.belsaro.domain.usecase.search.SearchUseCasesImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchUseCaseFactory : (Scope, ParametersHolder) -> SearchUseCasesImpl {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SearchUseCasesImpl = SearchUseCasesImpl(
        api = scope.get(),
        config = scope.get()
    )
}
