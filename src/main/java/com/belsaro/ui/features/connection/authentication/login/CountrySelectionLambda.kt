/*
 * On a tapped country, stores it in the view model's LiveData for observers, then goes back to the
 * previous screen.
 */
package com.belsaro.ui.features.connection.authentication.login

internal class CountrySelectionLambda(
    private val fragment: CountryListFragment
) : Function1<CountryListAdapter.Country, Unit> {
    override fun invoke(country: CountryListAdapter.Country) {
        val viewModel: CountryListViewModel = fragment.viewModel
        viewModel.selectedCountry.value = country
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
