/*
 * Builds a ClientConfigUseCase from two dependencies fetched from the Koin scope; each lookup type
 * comes from the matching constructor parameter's type.
 */
package com.belsaro.di

import com.belsaro.domain.usecase.client.ClientConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ClientUseCaseDefinition : Function2<Scope, ParametersHolder, ClientConfigUseCase> {
    companion object {
        val instance = ClientUseCaseDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ClientConfigUseCase(
            p1.get(),
            p1.get()
        )
}
