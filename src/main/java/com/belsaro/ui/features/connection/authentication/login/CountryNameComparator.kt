package com.belsaro.ui.features.connection.authentication.login

internal class CountryNameComparator: Comparator<CountryListAdapter.Country> {
    override fun compare(first: CountryListAdapter.Country, second: CountryListAdapter.Country): Int {
        // Orders by name only, so two countries with the same name compare as equal.
        return compareValues(first.name, second.name)
    }
}
