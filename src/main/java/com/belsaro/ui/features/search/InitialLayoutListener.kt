/*
 * Waits for the first layout pass of the search root view, then fills in the offsets and header
 * height on the shared controller, marks it initialized and installs the recycler decoration and
 * scroll listener that depend on those values.
 */
package com.belsaro.ui.features.search

import android.view.View
import com.belsaro.R
import com.belsaro.common.extensions.boundsInWindow
import com.belsaro.extension.dpToPx

// Measures the header offsets once the root view has been laid out for the first time.
internal class InitialLayoutListener(
    private val owner: SearchLayoutController
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first makes the measurement run only once, even though later layout
        // changes would call this again.
        view.removeOnLayoutChangeListener(this)

        val inputOffset = owner.binding.searchInput.boundsInWindow().y - owner.binding.root.boundsInWindow().y

        owner.focusedTitleOffset =
            owner.binding.searchTitle.boundsInWindow().y - (owner.binding.navigationBar.boundsInWindow().y +
                    owner.binding.navigationBar.height) + dpToPx(10)
        owner.searchHeaderHeight = owner.binding.searchHeader.height
        owner.unfocusedOffset = inputOffset - owner.binding.root.resources
            .getDimension(R.dimen.arg_search_input_min_margin_top_to_screen_unfocused).toInt()

        // Set before the decoration and listener are added, so a later attach reuses these values
        // instead of measuring again.
        owner.isLayoutInitialized = true

        owner.binding.linkItemsRecyclerView.addItemDecoration(SearchItemDecoration(owner))
        owner.binding.linkItemsRecyclerView.addOnScrollListener(SearchScrollListener(owner))
    }
}
