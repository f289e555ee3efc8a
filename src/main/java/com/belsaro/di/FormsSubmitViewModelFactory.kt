package com.belsaro.di

import com.belsaro.LinkSession
import com.belsaro.data.network.LinkApiClient
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.ui.features.forms.FormFilesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function to create an instance of [FormFilesViewModel].
 *
 * This object injects the necessary dependencies into the [FormFilesViewModel]
 * using the provided [Scope]. The dependencies injected include:
 * - [LinkApiClient]
 * - [AccountUseCase]
 * - [FormUseCase]
 * - [LinkSession]
 */
internal object FormsSubmitViewModelFactory : (Scope, ParametersHolder) -> FormFilesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FormFilesViewModel {
        // Same sources as FormsViewModelFactory except that no AnalyticsTracker is resolved. Named
        // arguments make the different order of the two use cases harmless.
        return FormFilesViewModel(
            belsaroApi = scope.get(),
            accountsInteractor = scope.get(),
            formsInteractor = scope.get(),
            config = scope.get()
        )
    }
}
