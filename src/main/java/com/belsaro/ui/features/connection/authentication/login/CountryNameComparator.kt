/*
 * Orders countries by name with the default locale's Collator, so accented names follow local
 * rules.
 */
package com.belsaro.ui.features.connection.authentication.login

import java.text.Collator

internal class CountryNameComparator: Comparator<CountryListAdapter.Country> {
    private val collator: Collator = Collator.getInstance()
    override fun compare(first: CountryListAdapter.Country, second: CountryListAdapter.Country): Int {
        return collator.compare(first.name, second.name)
    }
}
