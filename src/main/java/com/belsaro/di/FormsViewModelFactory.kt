package com.belsaro.di

import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.data.network.LinkApiClient
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.ui.features.forms.FormViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function to create an instance of [FormViewModel].
 *
 * This object injects the necessary dependencies into the [FormViewModel]
 * using the provided [Scope]. The dependencies injected include:
 * - [LinkApiClient]
 * - [FormUseCase]
 * - [AccountUseCase]
 * - [AnalyticsTracker]
 * - [LinkSession]
 */
object FormsViewModelFactory : (Scope, ParametersHolder) -> FormViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FormViewModel {
        // Arguments are passed by name, so their order need not match the constructor. Every
        // dependency comes from the scope; the parameters holder is unused, so callers cannot
        // override any of them.
        return FormViewModel(
            belsaroApi = scope.get(),
            formsUseCases = scope.get(),
            accountsUseCases = scope.get(),
            analytics = scope.get(),
            config = scope.get()
        )
    }
}
