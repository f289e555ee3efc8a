package com.belsaro.di

import com.belsaro.data.network.NetworkTimeouts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the [NetworkTimeouts] applied to requests by [HeadersInterceptor].
 */
object ApiConfigFactory : (Scope, ParametersHolder) -> NetworkTimeouts {

    /**
     * Built with no arguments; nothing is taken from the scope or parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NetworkTimeouts()
}
