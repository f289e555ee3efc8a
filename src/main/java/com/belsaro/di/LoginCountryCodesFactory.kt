package com.belsaro.di

import com.belsaro.R
import com.belsaro.ui.features.connection.authentication.login.CountryListViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating instances of [CountryListViewModel].
 *
 * This factory retrieves the list of supported country codes from the
 * application's resources and provides them as a list to the
 * [CountryListViewModel] constructor. The `androidContext()` is used to access
 * the string array resource.
 */
internal object LoginCountryCodesFactory : (Scope, ParametersHolder) -> CountryListViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryListViewModel {
        // androidContext() throws if no Android context was registered with Koin. The list keeps
        // the resource array's order, and an empty array gives an empty list.
        val countryCodes = scope.androidContext()
            .resources
            .getStringArray(R.array.arg_supported_country_codes)
            .toList()

        return CountryListViewModel(countryCodes)
    }
}
