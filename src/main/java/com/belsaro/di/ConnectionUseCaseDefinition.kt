package com.belsaro.di

import com.belsaro.domain.usecase.connection.ConnectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ConnectionUseCase. Its one dependency is resolved from the scope by type.
 */
internal class ConnectionUseCaseDefinition : Function2<Scope, ParametersHolder, ConnectionUseCase> {
    companion object {
        val instance = ConnectionUseCaseDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = ConnectionUseCase(
        p1.get()
    )
}
