/*
 * RecyclerView that shows the suggestion grid and can block dragging through scrollEnabled. setup
 * picks the column count and side padding from the screen width, then installs
 * SuggestionsGridLayoutManager, a spacing decoration and a scroll listener before attaching the
 * adapter. The layout manager calls back into updatePadding and calculateIfBottomPromptIsHidden
 * during layout. Those callbacks share layoutState with setup, reading the header height and
 * thresholds and writing scrollOffset, which becomes the list's bottom padding.
 */
package com.belsaro.ui.features.search

import android.animation.AnimatorSet
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.extension.dpToPx
import com.belsaro.ui.utils.playTranslationY
import kotlin.math.max

class SuggestionsGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface PositionChangeOutcomeListener {
        fun onScrollOffsetChanged(scrollOffset: Float)
        fun onConnectedAccountsVisibilityChanged(visible: Boolean)
        fun onScrollUsed()
    }

    /**
     * Scroll distance measured from above the header: RecyclerView's own vertical offset plus the
     * header height with margin.
     */
    internal val scrollPositionY: Int
        get() = computeVerticalScrollOffset() + layoutState.headerHeightWithMargin

    var positionChangeOutcomeListener: PositionChangeOutcomeListener? = null
    /**
     * When false, touch events are returned unhandled, so the list cannot be dragged.
     */
    var scrollEnabled: Boolean = true
    var firstScroll: Boolean = true
    /**
     * setup reads this state only once, so it must be assigned before setup is called;
     * updatePadding later writes scrollOffset back into it.
     */
    var layoutState: SearchAndSuggestionsLayoutState = SearchAndSuggestionsLayoutState.EMPTY

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (!scrollEnabled) {
            return false
        }
        return super.onTouchEvent(ev)
    }


    /**
     * Screen width is converted to dp: at least 390dp gives 4 columns with the arg_20dp side
     * padding, otherwise 3 columns with arg_10dp. A 1080 px screen is about 393dp at density 2.75
     * and gets 4 columns, but 360dp at density 3 and gets 3.
     */
    fun setup(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        val width = (Resources.getSystem().displayMetrics.widthPixels /
                Resources.getSystem().displayMetrics.density)
        var columns = 3
        var paddingFactor = R.dimen.arg_10dp
        if (width >= 390) {
            columns = 4
            paddingFactor = R.dimen.arg_20dp
        }

        val horizontalPadding = resources.getDimension(paddingFactor).toInt()
        val nfoLogoButtonHeight = 30.dpToPx()
        val bottomPadding = layoutState.scrollOffset

        updatePaddingRelative(
            start = horizontalPadding,
            end = horizontalPadding,
            bottom = bottomPadding,
        )

        // The member references hand the two private methods below to the layout manager, which
        // calls them on every layout pass.
        layoutManager = SuggestionsGridLayoutManager(
            context,
            columns,
            adapter,
            ::updatePadding,
            ::calculateIfBottomPromptIsHidden,
        )

        val headerOffset = layoutState.headerHeightWithMargin
        val marginTop = if (columns == 4) 20.dpToPx() else 16.dpToPx()
        val marginBottom = 8.dpToPx()
        val bottomSpacing = nfoLogoButtonHeight - horizontalPadding
        addItemDecoration(
            GridSpacingDecoration(
                columns, headerOffset, marginTop, marginBottom, bottomSpacing
            )
        )

        addOnScrollListener(SuggestionsScrollListener(this))
        this.adapter = adapter
    }

    /**
     * The 150 ms translation starts before the set is returned, so callers get a running animation
     * they can listen to or cancel.
     */
    fun animateToState(offset: Float): AnimatorSet {

        return AnimatorSet().apply {
            playTranslationY(this@SuggestionsGridView, offset)
        }.apply {
            duration = 150
            start()
        }
    }

    /**
     * Receives the last item's bottom edge and sets bottom padding to max(thresholdToPinHeader +
     * height - total scrolled, 32dp). With threshold 200, height 1500, scrollPositionY 300 and
     * edge 1000 this gives 200 + 1500 - 1300 = 400 px; an edge of 1600 gives -200, clamped to 32dp
     * (96 px at density 3).
     */
    private fun updatePadding(scrollPositionY: Float) {
        val totalScrolled = this.scrollPositionY + scrollPositionY
        layoutState.scrollOffset = max(
            layoutState.thresholdToPinHeader + height - totalScrolled.toInt(),
            32.dpToPx()
        )
        updatePaddingRelative(bottom = layoutState.scrollOffset)
    }

    /**
     * Returns true when scrollPositionY + top is below height - half the prompt's height -
     * initialScrollTopOffset. With height 2000, prompt 200 and offset 300 the limit is 1600, so a
     * prompt at top 1000 with 400 scrolled (1400) returns true and gets laid out with zero height.
     */
    private fun calculateIfBottomPromptIsHidden(top: Int, viewHeight: Int): Boolean {
        val halfViewHeight = viewHeight / 2
        val maxHeight = this.height - halfViewHeight - layoutState.initialScrollTopOffset
        val promptOffset = scrollPositionY + top
        return promptOffset < maxHeight
    }
}
