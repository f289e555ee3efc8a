/*
 * Builds a LinkViewModel from twelve arguments, eleven of which are resolved directly from the
 * Koin scope by type.
 */
package com.belsaro.di

import com.belsaro.ui.features.intro.LinkViewModel
import com.belsaro.ui.global.ApiContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class IntroViewModelDefinition : Function2<Scope, ParametersHolder, LinkViewModel> {
    companion object {
        val instance = IntroViewModelDefinition()
    }

    /**
     * The sixth argument is an ApiContext assembled here from a scoped belsaroApi and config, so
     * those two reach LinkViewModel only through that wrapper.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = LinkViewModel(
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        ApiContext(
            belsaroApi = p1.get(),
            config = p1.get()
        ),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
    )
}
