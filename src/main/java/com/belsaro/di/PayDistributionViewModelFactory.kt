/*
 * Creates PayDistributionViewModel for Koin, resolving its single config argument from the scope
 * by the parameter's declared type.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.paydistribution.PayDistributionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayDistributionViewModelFactory : (Scope, ParametersHolder) -> PayDistributionViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PayDistributionViewModel {
        // Throws if the scope lacks a matching definition.
        return PayDistributionViewModel(
            config = scope.get()
        )
    }
}
