/*
 * Keeps the search header in step with the results list as it scrolls. Each scroll adds the header
 * height to the list's scroll offset. That offset decides whether connected accounts show and sets
 * the backdrop fade while focused. Unless focus is active, it also moves the header up by the
 * offset, capped at unfocusedOffset.
 */
package com.belsaro.ui.features.search

import android.animation.AnimatorSet
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.ui.features.search.SearchLayoutController.SearchFocusState.FOCUSED
import com.belsaro.ui.features.search.SearchLayoutController.SearchFocusState.IDLE
import com.belsaro.ui.utils.playTranslationY
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class SearchScrollListener(
    private val model: SearchLayoutController
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val verticalOffset = recyclerView.computeVerticalScrollOffset() + model.searchHeaderHeight
        // Connected accounts are shown only while the offset is below focusedTitleOffset and the
        // state is IDLE.
        model.showConnectedAccounts = verticalOffset < model.focusedTitleOffset

        model.binding.navigationBar.connectedAccountsVisible = when (model.state) {
            FOCUSED -> false
            IDLE ->  model.showConnectedAccounts
        }

        // Alpha is the offset divided by 40, clamped to 0..1, so 20 gives 0.5 and 60 gives 1.
        if (model.state == FOCUSED) {
            // Set the backdrop alpha
            model.binding.searchHeaderFader.alpha = max(
                min(abs(verticalOffset.toFloat() / 40.0), 1.0),
                0.0
            ).toFloat()
        }

        if (model.isFocusActive) return

        // Move the header with the scroll, clamped between 0 and the unfocused offset
        val correctedHeaderTranslation: Float =
            (max(min(verticalOffset, model.unfocusedOffset).toFloat().toDouble(), 0.0)
                .toFloat())
        // For example, offset 150 with unfocusedOffset 100 gives 100, so the header moves to -100
        // while the fader gets +100.
        model.headerTranslation = -correctedHeaderTranslation
        val animation = model.headerTranslation
        val animatorSet = AnimatorSet()

        // Apply the translation to the search header and its fading view
        animatorSet.playTranslationY(
            model.binding.searchHeader,
            animation
        )
        animatorSet.playTranslationY(
            model.binding.searchHeaderFader,
            correctedHeaderTranslation
        )
        // A zero duration applies the translation at once.
        animatorSet.duration = 0L
        animatorSet.start()
    }
}
