/*
 * Creates AllocationTypeViewModel for Koin, resolving its only config argument from the scope by
 * the parameter's declared type.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.paydistribution.review.AllocationTypeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReviewCardViewModelFactory : (Scope, ParametersHolder) -> AllocationTypeViewModel  {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AllocationTypeViewModel {
        // The lookup throws if no definition matches.
        return AllocationTypeViewModel(
            config = scope.get()
        )
    }
}
