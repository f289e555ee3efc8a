/*
 * Passes each new query text to performSearch, then fades the hint label: fully visible when the
 * text is blank, hidden otherwise.
 */
package com.belsaro.ui.features.search

import android.animation.ObjectAnimator
import android.view.View

internal class SearchQueryWatcher (
    private val viewModel: SearchController
) : (String) -> Unit {
    override fun invoke(
        value: String
    ) {
        viewModel.performSearch.invoke(value)
        ObjectAnimator.ofFloat(
            viewModel.binding.searchHintLabel,
            View.ALPHA,
            if (value.isBlank()) 1f else 0f
        ).apply {
            // With a single target value the animator starts from the label's current alpha, so
            // quick keystrokes do not snap back first.
            duration = 100L
            startDelay = 0L
        }
            .start()
    }
}
