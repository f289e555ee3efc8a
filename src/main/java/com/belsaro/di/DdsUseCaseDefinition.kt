/*
 * Creates a DdsUseCaseImpl with one dependency taken from the Koin scope by type, ignoring the
 * parameters holder.
 */
package com.belsaro.di

import com.belsaro.domain.usecase.dds.DdsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DdsUseCaseDefinition : Function2<Scope, ParametersHolder, DdsUseCaseImpl> {
    companion object {
        val instance = DdsUseCaseDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = DdsUseCaseImpl(
        p1.get()
    )
}
