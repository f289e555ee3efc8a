/*
 * A Koin factory for PayDistributionSuccessViewModel. It passes the API resolved from the scope as
 * the only dependency and does not read the call parameters.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionSuccessViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayDistributionSuccessViewModelFactory : (Scope, ParametersHolder) -> PayDistributionSuccessViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PayDistributionSuccessViewModel =
        PayDistributionSuccessViewModel(api = scope.get())
}
