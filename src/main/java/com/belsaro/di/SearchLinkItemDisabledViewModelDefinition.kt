/*
 * Builds an AlternateLinkItemViewModel, resolving both of its constructor arguments from the Koin
 * scope by type and ignoring the parameters holder.
 */
package com.belsaro.di

import com.belsaro.ui.features.search.linkitemdisabled.AlternateLinkItemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SearchLinkItemDisabledViewModelDefinition : Function2<Scope, ParametersHolder, AlternateLinkItemViewModel> {
    companion object {
        val instance = SearchLinkItemDisabledViewModelDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = AlternateLinkItemViewModel(
        p1.get(),
        p1.get(),
    )
}
