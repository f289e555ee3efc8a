/*
 * Wraps a fixed LinkSession as a Koin definition; KoinHolder.startKoin registers one as a single
 * for each started link.
 */
package com.belsaro.di

import com.belsaro.LinkSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConstantDefinition(private val value: LinkSession) :
    (Scope, ParametersHolder) -> LinkSession {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinkSession {
        // Returns the constant value directly
        return value
    }
}
