/*
 * Measures the search screen once its views are laid out, stores the offsets in the controller's
 * layoutState, then asks the controller to set up the suggestions grid.
 */
package com.belsaro.ui.features.search

import android.view.View
import com.belsaro.R
import com.belsaro.common.extensions.locationOnScreen
import com.belsaro.extension.dpToPx

internal class SearchLayoutListener(private val searchScreen: SearchController) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Detaches itself first, so the measurement runs only on the first layout pass.
        view.removeOnLayoutChangeListener(this)
        // The title offset is measured from the navigation bar's bottom edge; the input offset is
        // measured from the root's top, minus the unfocused minimum margin.
        searchScreen.layoutState = with(searchScreen) {
            SearchAndSuggestionsLayoutState(
                (binding.searchHeader.height + 32.dpToPx()),
                (locationOnScreen(binding.searchTitle).y -
                        (locationOnScreen(binding.navigationBar).y + binding.navigationBar.height) + 10.dpToPx()),
                (locationOnScreen(binding.searchInput).y -
                        locationOnScreen(binding.root).y -
                        binding.root.resources.getDimension(R.dimen.arg_search_input_min_margin_top_to_screen_unfocused)
                    .toInt()),
                binding.suggestionsGrid.height
            )
        }

        searchScreen.setupSuggestionsGrid()
    }
}
