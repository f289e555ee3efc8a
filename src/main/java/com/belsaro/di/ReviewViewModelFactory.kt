/*
 * Creates PayDistributionReviewViewModel2 for Koin, resolving its single argument from the scope
 * by the parameter's declared type.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionReviewViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReviewViewModelFactory : (Scope, ParametersHolder) -> PayDistributionReviewViewModel2  {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PayDistributionReviewViewModel2 {
        // Throws when the scope has no definition of that type.
        return PayDistributionReviewViewModel2(
            linkSession = scope.get(),
        )
    }
}
