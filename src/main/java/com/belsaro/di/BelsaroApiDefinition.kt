/*
 * Creates a LinkApiClient, resolving all three constructor arguments from the Koin scope by type;
 * the parameters holder is not read.
 */
package com.belsaro.di

import com.belsaro.data.network.LinkApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BelsaroApiDefinition : Function2<Scope, ParametersHolder, LinkApiClient> {
    companion object {
        val instance = BelsaroApiDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = LinkApiClient(
        p1.get(),
        p1.get(),
        p1.get()
    )
}
