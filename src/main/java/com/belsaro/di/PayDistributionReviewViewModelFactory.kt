/*
 * A Koin factory for PayDistributionReviewViewModel. It gives the view model only the config
 * resolved from the scope and never reads the call parameters.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionReviewViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayDistributionReviewViewModelFactory : (Scope, ParametersHolder) -> PayDistributionReviewViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PayDistributionReviewViewModel =
        PayDistributionReviewViewModel(config = scope.get())
}
