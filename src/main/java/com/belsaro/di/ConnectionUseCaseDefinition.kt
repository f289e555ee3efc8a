/*
 * Builds a ConnectionUseCaseImpl from a single dependency resolved by type in the Koin scope; the
 * declared result is the concrete class.
 */
package com.belsaro.di

import com.belsaro.domain.usecase.connection.ConnectionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConnectionUseCaseDefinition : Function2<Scope, ParametersHolder, ConnectionUseCaseImpl> {
    companion object {
        val instance = ConnectionUseCaseDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = ConnectionUseCaseImpl(
        p1.get()
    )
}
