/*
 * Creates a LinkItemConnectingViewModel, resolving its one constructor argument from the Koin
 * scope; each invocation constructs a new instance.
 */
package com.belsaro.di

import com.belsaro.ui.features.connection.connecting.LinkItemConnectingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConnectingViewModelDefinition : Function2<Scope, ParametersHolder, LinkItemConnectingViewModel> {
    companion object {
        val instance = ConnectingViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = LinkItemConnectingViewModel(
        p1.get(),
    )
}
