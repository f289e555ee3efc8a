/*
 * Drives the search screen header between an idle and a focused layout. Focus changes on the
 * search input and the back, clear and close actions all lead to animateToState. That method moves
 * the header, title, input and list container with one animator set, and updates the navigation
 * bar. The offsets it needs are measured from window positions either directly in attach or later
 * by InitialLayoutListener. The item decoration and scroll listener share these offsets through
 * this object's public fields. binding, performSearch and closeSdk must be assigned before attach,
 * and attach must run before any transition because it sets coroutineScope.
 */
package com.belsaro.ui.features.search

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.Transformation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.common.extensions.boundsInWindow
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.databinding.ArgFragmentSearchBinding
import com.belsaro.extension.dpToPx
import com.belsaro.ui.utils.awaitAnimationEnd
import com.belsaro.ui.utils.playAlpha
import com.belsaro.ui.utils.playTranslationY
import kotlinx.coroutines.launch

internal class SearchLayoutController(
    private val config: LinkSession
) {
    /**
     * Assigned from outside; every method here reads it, so none may run before it is set.
     */
    lateinit var binding: ArgFragmentSearchBinding
    /**
     * Input's vertical offset from the root minus the unfocused minimum top margin dimension,
     * filled by the first measurement.
     */
    var unfocusedOffset: Int = 0
    var focusedTitleOffset: Int = 0
    /**
     * Used as the base of the focused header offset and reset to zero when returning to idle.
     */
    var headerTranslation = 0f
    /**
     * Input's distance from the root top, captured when focus arrives from a non-focused state
     * after layout; otherwise the previous value is kept.
     */
    var searchInputOffset: Int = 0

    // Set while a state transition animates; stays set afterwards only in the focused state.
    var isFocusActive: Boolean = false
    /**
     * Chooses in attach between reinstalling list helpers, measuring now, or deferring to a layout
     * listener.
     */
    var isLayoutInitialized: Boolean = false
    var state: SearchFocusState = SearchFocusState.IDLE
    /**
     * Controls the connected-accounts button only in the idle state; focused always hides it.
     */
    var showConnectedAccounts: Boolean = true

    lateinit var closeSdk: () -> Unit
    lateinit var performSearch: (input: String) -> Unit
    /**
     * Set in attach; animateToState launches into it, so calling that earlier throws for an
     * uninitialized property.
     */
    lateinit var coroutineScope: LifecycleCoroutineScope

    private fun onBackClicked(view: View) {
        onFocusCleared()
    }

    private fun onClearClicked(view: View) {
        binding.searchInput.text = ""
        onFocusCleared()
    }

    private fun onCloseClicked(view: View) {
        closeSdk()
    }

    var searchHeaderHeight: Int = 0

    private fun bindHeaderViews() {
        binding.apply {
            // Falls back to an empty title when the account response or its placeholder is absent.
            searchTitle.text = config.accountResponse?.body?.searchInputPlaceholder ?: ""

            // Header taps act like back, but the header is clickable only while focused.
            searchHeader.setOnClickListener {
                onBackClicked(it)
            }
        }
    }

    /**
     * Resets margins and visibility to the idle layout, wires input callbacks, ensures
     * measurements exist, then reapplies the stored state and runs a search with the current text.
     */
    internal fun attach(lifecycleOwner: LifecycleOwner) {
        coroutineScope = lifecycleOwner.lifecycleScope
        binding.apply {
            categorySelectorContainer.isVisible = false
            categorySelectorBorder.isVisible = true
            searchItemsContainer.isVisible = true


            ViewCompat.setTranslationZ(searchHeader, 2f)
            ViewCompat.setTranslationZ(navigationBar, 3f)
            // A restored focused state asks the input to skip its focus flash.
            if (state == SearchFocusState.FOCUSED) {
                searchInput.forceNoFocusFlash = true
            }

            bindHeaderViews()
            val searchInput = binding.searchInput

            // Only gaining focus is handled here; losing focus is handled through onFocusCleared.
            searchInput.onFocusChanged = {
                if (it) {
                    if (state != SearchFocusState.FOCUSED && root.isLaidOut) {
                        searchInputOffset = searchInput.boundsInWindow().y - root.boundsInWindow().y
                    }
                    animateToState(SearchFocusState.FOCUSED)
                }
            }

            // Every text change runs a search through the callback supplied by the owner.
            searchInput.onTextChanged = performSearch

            searchInput.onClear = { onFocusCleared() }


            searchItemsContainer.run {
                val params = (this.layoutParams as ConstraintLayout.LayoutParams)
                params.setMargins(
                    params.leftMargin,
                    TOP_MARGIN_PX,
                    params.rightMargin,
                    params.bottomMargin
                )
                layoutParams = params
            }

            searchInput.run {
                val params = (this.layoutParams as ConstraintLayout.LayoutParams)
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    BOTTOM_MARGIN_PX
                )
                layoutParams = params
            }


            // Three cases: already measured, so only the list helpers are reinstalled; laid out
            // with no pending layout, so measure now; otherwise wait for the next layout pass.
            if (isLayoutInitialized) {
                binding.linkItemsRecyclerView.addItemDecoration(SearchItemDecoration(this@SearchLayoutController))
                binding.linkItemsRecyclerView.addOnScrollListener(SearchScrollListener(this@SearchLayoutController))
            } else if (root.isLaidOut && !root.isLayoutRequested) {
                val inputOffset = searchInput.boundsInWindow().y - root.boundsInWindow().y
                // Example: title at y 400, navigation bar at y 50 with height 150, at 3px per dp,
                // gives 400 - 200 + 30 = 230.
                focusedTitleOffset =
                    searchTitle.boundsInWindow().y - (navigationBar.boundsInWindow().y + navigationBar.height) + dpToPx(10)
                searchHeaderHeight = searchHeader.height
                unfocusedOffset = inputOffset - root.resources
                    .getDimension(R.dimen.arg_search_input_min_margin_top_to_screen_unfocused)
                    .toInt()

                isLayoutInitialized = true

                binding.linkItemsRecyclerView.addItemDecoration(SearchItemDecoration(this@SearchLayoutController))
                binding.linkItemsRecyclerView.addOnScrollListener(SearchScrollListener(this@SearchLayoutController))
            } else {
                root.addOnLayoutChangeListener(InitialLayoutListener(this@SearchLayoutController))
            }
            // Reapplies the saved state; before layout the animation has zero duration, so the
            // views jump there.
            animateToState(state)
            performSearch(searchInput.text)
        }
    }

    /**
     * In the focused state the bar's back button clears the text and focus; otherwise the close
     * button closes the SDK.
     */
    private fun updateNavigationButtons() {
        binding.navigationBar.apply {
            when (state) {
                SearchFocusState.FOCUSED ->
                    setBackButtonClickListener { onClearClicked(it) }
                else -> setCloseButtonClickListener { onCloseClicked(it) }
            }
        }
    }

    /**
     * Stores the new state first, so code after the animation sees the latest target rather than
     * this call's argument.
     */
    internal fun animateToState(state: SearchFocusState) {
        this.state = state
        val topMargin: Float
        val set = AnimatorSet()
        when (state) {
            SearchFocusState.FOCUSED -> {
                binding.searchHeader.isClickable = true
                val searchMargin = binding.root.resources
                    .getDimension(R.dimen.arg_search_input_min_margin_top_to_screen_focused)
                    .toInt()
                // Example at 3px per dp: headerTranslation 0, searchInputOffset 300, focused
                // margin 36, dimension 24 gives -312. The title offset is then -300 + 312 = 12.
                val headerAnimatedOffset =
                    headerTranslation - searchInputOffset - FOCUSED_SEARCH_TOP_MARGIN_PX + searchMargin
                val titleAnimatedOffset =
                    -dpToPx(100) - headerAnimatedOffset

                // Scrolls the list back to its first item in both states.
                binding.linkItemsRecyclerView.apply {
                    this.layoutManager?.startSmoothScroll(
                        ConstantSpeedSmoothScroller(context).apply { targetPosition = 0 }
                    )
                }

                // The list container's top margin animates to the same value the header moves by.
                animateTopMargin(headerAnimatedOffset)

                set.apply {
                    playTranslationY(binding.searchHeader, headerAnimatedOffset)
                    // The fader moves opposite to the header, so it stays at its original screen
                    // position.
                    playTranslationY(binding.searchHeaderFader, -headerAnimatedOffset)
                    playTranslationY(
                        binding.searchTitle,
                        titleAnimatedOffset
                    )
                    playTranslationY(
                        binding.searchInput,
                        FOCUSED_SEARCH_TOP_MARGIN_PX.toFloat()
                    )
                    playAlpha(binding.searchTitle, 0f)
                    playAlpha(binding.categorySelectorBorder, 0f)
                }
            }
            SearchFocusState.IDLE -> {
                binding.searchHeader.isClickable = false

                headerTranslation = 0f
                binding.linkItemsRecyclerView.apply {
                    this.layoutManager?.startSmoothScroll(
                        ConstantSpeedSmoothScroller(context).apply { targetPosition = 0 }
                    )
                }
                topMargin = TOP_MARGIN_PX.toFloat()
                animateTopMargin(topMargin)

                set.apply {
                    playTranslationY(binding.searchHeader, headerTranslation)
                    playTranslationY(binding.searchHeaderFader, -headerTranslation)
                    playTranslationY(binding.searchTitle, 0f)
                    playTranslationY(binding.searchInput, 0f)
                    playAlpha(binding.searchTitle, 1f)
                    playAlpha(binding.categorySelectorBorder, 1f)
                }
            }
        }

        // Before the first layout the transition is applied instantly, because positions would be
        // meaningless.
        val duration =
            if (binding.root.isLaidOut) ANIMATION_DURATION_MEDIUM_MS
            else 0L

        set.apply {
            this.duration = duration
            interpolator = ANIMATION_INTERPOLATOR

            start()
        }

        isFocusActive = true

        // When the animator ends, the flag stays set only if the current state is focused. A
        // transition started meanwhile therefore decides the result.
        coroutineScope.launch {
            set.awaitAnimationEnd()
            isFocusActive = (this@SearchLayoutController.state == SearchFocusState.FOCUSED)

        }

        binding.navigationBar.apply {
            setConnectedAccountsVisibility(
                when (state) {
                    SearchFocusState.FOCUSED -> false
                    SearchFocusState.IDLE -> showConnectedAccounts
                }
            )
        }

        updateNavigationButtons()
    }

    /**
     * Uses a view Animation only as a per-frame callback that writes an interpolated top margin;
     * it is started on the root view.
     */
    private class SearchItemsMarginAnimation(
        private val binding: ArgFragmentSearchBinding,
        private val targetMargin: Float
    ) : Animation() {

        /**
         * Read when the animation is constructed, so it starts from the margin in place at that
         * moment; 0 if the params carry no margins.
         */
        private val initialTopMargin: Int = run {
            val layoutParams = binding.searchItemsContainer.layoutParams
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
            // Example: initial 60, target -312, interpolated time 0.5 gives 60 - 186 = -126.
            val newMargin = initialTopMargin + (targetMargin - initialTopMargin) * interpolatedTime
            binding.searchItemsContainer.run {
                val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams)
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    newMargin.toInt(),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                // Reassigning the params triggers the relayout that makes the new margin visible.
                this.layoutParams = layoutParams
            }
        }
    }

    /**
     * Animates only after layout; otherwise the margin is written directly, matching the
     * zero-duration animator.
     */
    private fun animateTopMargin(targetMargin: Float) {
        if (binding.root.isLaidOut) {
            val animation = SearchItemsMarginAnimation(binding, targetMargin).apply {
                duration = ANIMATION_DURATION_MEDIUM_MS
                interpolator = ANIMATION_INTERPOLATOR
            }
            binding.root.startAnimation(animation)
        } else {
            binding.searchItemsContainer.run {
                val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams)
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    targetMargin.toInt(),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                this.layoutParams = layoutParams
            }
        }
    }

    /**
     * Always clears focus and hides the keyboard. It returns to idle only when the input is empty
     * and the state differs, so typed text keeps the focused layout.
     */
    internal fun onFocusCleared() = with(binding) {
        searchInput.clearFocus()
        root.hideKeyboard()

        if (searchInput.text.isEmpty()) {
            val newState = SearchFocusState.IDLE
            if (newState != state) {
                if (newState == SearchFocusState.FOCUSED && root.isLaidOut) {
                    val inputOffset = searchInput.boundsInWindow().y - root.boundsInWindow().y
                    searchInputOffset = inputOffset
                }
                animateToState(newState)
            }
        }
    }

    enum class SearchFocusState {
        FOCUSED,
        IDLE
    }

    companion object {
        /**
         * Pixel values are computed once, when the companion is first initialized.
         */
        private val TOP_MARGIN_PX = dpToPx(20)
        private val BOTTOM_MARGIN_PX = dpToPx(26)
        private val FOCUSED_SEARCH_TOP_MARGIN_PX = dpToPx(12)

        private const val ANIMATION_DURATION_MEDIUM_MS = 300L

        /**
         * Cubic Bézier easing with control points (0.3, 0.1) and (0.3, 1.0), shared by the
         * animator set and the margin animation.
         */
        private val ANIMATION_INTERPOLATOR = PathInterpolator(0.3F, 0.1F, 0.3F, 1.0F)
    }
}
