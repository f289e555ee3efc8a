/*
 * Handles an observed event: when it yields content, it clears and unfocuses the search input,
 * returns to suggestions mode and refreshes the back button.
 */
package com.belsaro.ui.features.search

import androidx.lifecycle.Observer
import com.belsaro.ui.utils.Event

internal class SearchSuccessHandler(
    private val viewModel: SearchController
) : Observer<Event<*>?> {
    override fun onChanged(
        v: Event<*>?
    ) {
        // A null event or null content leaves the screen untouched.
        if (v?.contentIfNotHandled != null) {
            viewModel.binding.searchInput.text = ""
            viewModel.binding.searchInput.clearFocus()
            viewModel.searchState.setMode(SearchMode.SUGGESTIONS)
            viewModel.updateBackButton()
        }
    }
}
