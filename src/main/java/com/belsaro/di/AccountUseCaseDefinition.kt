/*
 * Builds an AccountNetworkUseCase for a Koin scope, filling its single constructor argument by a
 * type lookup in that scope.
 */
package com.belsaro.di

import com.belsaro.domain.usecase.account.AccountNetworkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AccountUseCaseDefinition : Function2<Scope, ParametersHolder, AccountNetworkUseCase> {
    companion object {
        val instance = AccountUseCaseDefinition()
    }

    /**
     * The parameters holder is never read here.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = AccountNetworkUseCase(
        p1.get()
    )
}
