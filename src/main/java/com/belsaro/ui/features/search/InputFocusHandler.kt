/*
 * A true focus flag switches the search state to search mode and refreshes the back button; false
 * does nothing.
 */
package com.belsaro.ui.features.search

internal class InputFocusHandler(
    private val receiver: SearchController
) : (Boolean) -> Unit {
    override fun invoke(
        isFocused: Boolean
    ) {
        if (isFocused) {
            receiver.searchState
                .setMode(SearchMode.SEARCH)
            receiver.updateBackButton()
        }
    }
}
