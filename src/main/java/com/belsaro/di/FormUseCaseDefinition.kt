/*
 * Builds a FormRepositoryImpl from one dependency resolved in the Koin scope; the lookup type
 * follows its constructor parameter.
 */
package com.belsaro.di

import com.belsaro.domain.usecase.form.FormRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FormUseCaseDefinition : Function2<Scope, ParametersHolder, FormRepositoryImpl> {
    companion object {
        val instance = FormUseCaseDefinition()
    }

    override fun invoke(p1: Scope, p2: ParametersHolder) = FormRepositoryImpl(
        p1.get()
    )
}
