/*
 * Keeps the search screen in suggestions or search mode and animates its views between the two.
 * binding and coroutineScope must be assigned before any mode change. headerOffset,
 * searchInputOffset and connectedAccountsVisible are read each time an animation is built. setMode
 * measures the input position when entering search, stores the new mode and calls
 * applyStateAnimation. That method starts an AnimatorSet, then waits in a coroutine for it to end
 * before showing results or turning grid scrolling back on.
 */
package com.belsaro.ui.features.search

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import com.belsaro.R
import com.belsaro.common.extensions.getScreenLocation
import com.belsaro.databinding.ArgFragmentSearchBinding
import com.belsaro.extension.dpToPx
import com.belsaro.ui.utils.awaitAnimationEnd
import com.belsaro.ui.utils.playAlpha
import com.belsaro.ui.utils.playTranslationY
import kotlinx.coroutines.launch

/** State machine for the search screen modes with animated transitions between SUGGESTIONS/SEARCH. */
internal class SearchTransitionController {

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ArgFragmentSearchBinding
    lateinit var coroutineScope: LifecycleCoroutineScope

    var headerOffset: Float = 0f
    var searchInputOffset: Int = 0
    var connectedAccountsVisible: Boolean = true

    private var state: SearchMode = SearchMode.SUGGESTIONS

    fun getState(): SearchMode = state

    fun setMode(newState: SearchMode) {
        // Asking for the current mode does nothing, so an animation already running is not
        // restarted.
        if (newState == state) return

        // The offset is only measured after layout. Before that, the previous value is kept.
        if (newState == SearchMode.SEARCH && binding.root.isLaidOut) {
            searchInputOffset = binding.searchInput.getScreenLocation().y - binding.root.getScreenLocation().y
        }

        state = newState
        applyStateAnimation()
    }

    fun applyStateAnimation() {
        // Captured so the coroutine below works on the binding that was current when this call
        // started.
        val currentBinding = binding
        val changeAnimation = when (state) {
            SearchMode.SEARCH -> {
                binding.searchHeader.isClickable = true
                binding.suggestionsGrid.scrollEnabled = false

                // If dpToPx gives 1 px per dp and searchInputOffset is 300, topDiff is -60 and
                // titleDiff is -40. With a focused margin of 16, searchInputDiff is -300 + 60 + 16
                // = -224.
                val topDiff = (if (searchInputOffset >= 20.dpToPx()) -60 else 60).dpToPx().toFloat()
                val titleDiff = -100.dpToPx().toFloat() - topDiff
                val searchDiff = binding.root.resources.getDimension(R.dimen.arg_search_input_min_margin_top_to_screen_focused).toInt()
                val searchInputDiff = -searchInputOffset.toFloat() - topDiff + searchDiff

                val translateAnimation = AnimatorSet().apply {
                    playTranslationY(binding.searchHeader, headerOffset + topDiff)
                    // The fader gets the opposite of the header's shift.
                    playTranslationY(binding.searchHeaderFader, -headerOffset - topDiff)
                    playTranslationY(binding.searchTitle, titleDiff)
                    playTranslationY(binding.searchInput, searchInputDiff)
                    playTranslationY(binding.suggestionsGrid, topDiff)
                    playAlpha(binding.searchTitle, 0f)
                    duration = 300
                }

                val fadeAnimation = AnimatorSet().apply {
                    playAlpha(binding.suggestionsGrid, 0f)
                    playAlpha(binding.categorySelector, 0f)
                    playAlpha(binding.categorySelectorBorder, 0f)
                    duration = 250
                }

                // Movement and fade run side by side with their own durations.
                AnimatorSet().apply {
                    play(translateAnimation)
                    play(fadeAnimation)
                }
            }

            SearchMode.SUGGESTIONS -> {
                binding.searchHeader.isClickable = false
                // Results are hidden at once on leaving search, before the movement starts.
                binding.searchItemsContainer.setVisibility(View.GONE)

                AnimatorSet().apply {
                    playTranslationY(binding.searchHeader, headerOffset)
                    playTranslationY(binding.searchHeaderFader, -headerOffset)
                    playTranslationY(binding.searchTitle, 0f)
                    playTranslationY(binding.searchInput, 0f)
                    playTranslationY(binding.suggestionsGrid, 0f)
                    playAlpha(binding.searchTitle, 1f)
                    playAlpha(binding.suggestionsGrid, 1f)
                    playAlpha(binding.categorySelector, 1f)
                    playAlpha(binding.categorySelectorBorder, 1f)
                    duration = 300
                }
            }
        }

        // Before layout the views jump straight to their end values.
        if (!currentBinding.root.isLaidOut) {
            changeAnimation.duration = 0
        }

        changeAnimation.interpolator = PathInterpolator(0.3f, 0.1f, 0.3f, 1f)
        changeAnimation.start()

        coroutineScope.launch {
            // The hint fade-out starts right away and runs alongside the main animation.
            if (state == SearchMode.SUGGESTIONS) {
                ObjectAnimator.ofFloat(currentBinding.searchHintContainer, View.ALPHA, 0f).apply {
                    duration = 100
                    startDelay = 0
                }.start()
            }

            changeAnimation.awaitAnimationEnd()

            // state is read again after the wait, so if the mode changed meanwhile, the newer
            // mode's branch runs.
            when (state) {
                SearchMode.SEARCH -> {
                    currentBinding.searchItemsContainer.setVisibility(View.VISIBLE)
                    ObjectAnimator.ofFloat(currentBinding.searchHintContainer, View.ALPHA, 1f).apply {
                        duration = 100
                        startDelay = 0
                    }.start()
                }

                SearchMode.SUGGESTIONS -> {
                    currentBinding.suggestionsGrid.scrollEnabled = true
                }
            }
        }

        // Set at once rather than after the animation. Search mode always hides connected
        // accounts.
        binding.navigationBar.setConnectedAccountsVisibility(
            when (state) {
                SearchMode.SUGGESTIONS -> connectedAccountsVisible
                SearchMode.SEARCH -> false
            }
        )
    }
}
