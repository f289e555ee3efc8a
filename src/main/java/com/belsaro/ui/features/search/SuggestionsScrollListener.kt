package com.belsaro.ui.features.search

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class SuggestionsScrollListener(private val gridView: SuggestionsGridView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)

        val scrollOffset = gridView.scrollPositionY

        // Reported on every scroll, not only when the below-threshold state changes.
        gridView.positionChangeOutcomeListener?.onConnectedAccountsVisibilityChanged(scrollOffset < gridView.layoutState.thresholdToHideConnectedAccounts)

        // This makes sure that the background contents stops moving when it reaches the scroll range
        val boundedScrollOffset = max(
            min(scrollOffset.toFloat(), gridView.layoutState.thresholdToPinHeader.toFloat()), 0.0f
        )

        // Notify listeners of change in scroll progress
        gridView.positionChangeOutcomeListener?.onScrollOffsetChanged(boundedScrollOffset)

        // This makes sure that when the user scrolls the results grid, the background
        // contents scrolls in the opposite direction
        val gridLayoutManager: SuggestionsGridLayoutManager =
            gridView.layoutManager as SuggestionsGridLayoutManager
        // For example, offset 450 with maxOffset 300 clamps to 300 and sets -300.
        gridLayoutManager.scrollOffset = -boundedScrollOffset.toInt()

        // Cleared after firing, so onFirstScroll runs once, on the first positive offset.
        if (gridView.firstScroll && scrollOffset > 0) {
            gridView.positionChangeOutcomeListener?.onScrollUsed()
            gridView.firstScroll = false
        }
    }
}
