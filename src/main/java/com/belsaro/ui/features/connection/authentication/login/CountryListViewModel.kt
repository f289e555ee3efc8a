/*
 * Builds the country list from region codes, sorted by name, and holds the chosen country as
 * LiveData that the login screen reads for its calling code.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

internal class CountryListViewModel(countryCodeList: List<String>) : ViewModel() {

    val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    val selectedCountry = MutableLiveData<CountryListAdapter.Country>()

    val countries: List<CountryListAdapter.Country> = countryCodeList
        .map { createCountryItem(it) }
        .sortedWith(CountryNameComparator())

    fun createCountryItem(countryCode: String): CountryListAdapter.Country {
        // libphonenumber returns 0 as the calling code for a region it does not know.
        val countryNumber: Int = phoneNumberUtil.getCountryCodeForRegion(countryCode)
        val countryName: String = Locale("", countryCode).displayCountry
        return CountryListAdapter.Country(countryName, countryNumber, countryCode)
    }
}
