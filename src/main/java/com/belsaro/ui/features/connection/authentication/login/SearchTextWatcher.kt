/*
 * Filters the country list as the user types into the fragment's search field, reading and
 * updating the fragment's isFirstLoad flag and its adapter.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.text.Editable
import android.text.TextWatcher
import com.belsaro.databinding.ArgFragmentCountryListBinding

internal class SearchTextWatcher(
    private val fragment: CountryListFragment,
    private val binding: ArgFragmentCountryListBinding
) : TextWatcher {

    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        beforeCount: Int,
        afterCount: Int
    ) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, beforeCount: Int, afterCount: Int) {
        when (fragment.isFirstLoad) {
            true -> {
                // The first change after load is not used as a query; the field is cleared
                // instead.
                binding.searchEditText.editableText.clear()
                fragment.isFirstLoad = false
            }

            false -> {
                fragment.countryListAdapter.filterCountries(text.toString())
                // filterCountries does not notify, so the whole list is rebound here.
                fragment.countryListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) { }
}
