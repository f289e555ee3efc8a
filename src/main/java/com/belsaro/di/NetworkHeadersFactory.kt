package com.belsaro.di

import com.belsaro.data.network.ClientContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory class for creating instances of [ClientContext].
 *
 * [ClientContext] holds the values sent as network client headers: session ID,
 * client info and feature flags.
 */
internal object NetworkHeadersFactory : (Scope, ParametersHolder) -> ClientContext {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientContext {
        // Each invocation constructs a fresh ClientContext; nothing is resolved from the scope or
        // parameters.
        return ClientContext()
    }
}
