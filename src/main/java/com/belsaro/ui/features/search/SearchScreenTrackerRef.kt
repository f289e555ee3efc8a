/*
 * Function object that asks the given search fragment to track its screen.
 */
package com.belsaro.ui.features.search

internal class SearchScreenTrackerRef(
    private val receiver: SearchFragment
) : () -> Unit {
    override fun invoke() {
        receiver.trackScreen()
    }
}
