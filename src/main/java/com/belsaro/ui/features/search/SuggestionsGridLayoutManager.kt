/*
 * Grid layout manager for the suggestions list that takes its span sizes from
 * SuggestionsSpanSizeLookup and feeds layout results back to its owner through two callbacks.
 * During each child layout it asks calculateIfBottomPromptIsHidden whether the bottom prompt
 * footer should collapse to zero height. After the last adapter item is placed, it reports that
 * item's bottom edge through onLastChildLaidOut, which its owner can use to adjust padding.
 */
package com.belsaro.ui.features.search

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.ui.utils.SafeGridLayoutManager

internal class SuggestionsGridLayoutManager(
    context: Context,
    span: Int,
    @JvmField val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val onLastChildLaidOut: (Float) -> Unit,
    private val calculateIfBottomPromptIsHidden: (Int, Int) -> Boolean
) : SafeGridLayoutManager(context, span) {
    /**
     * Offset handed to scrollToPositionWithOffset; starting at BASE_OFFSET (0), scrolling places
     * the first item flush with the list's top.
     */
    var scrollOffset: Int = BASE_OFFSET

    init {
        spanSizeLookup = SuggestionsSpanSizeLookup(this, span)
    }


    override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The predicate receives the row's top and its full height, measured before any collapse.
        val position = getPosition(child)
        val viewType = adapter.getItemViewType(position)
        super.layoutDecoratedWithMargins(
            child,
            left,
            top,
            right,
            // A hidden bottom prompt footer is laid out with zero height
            if (viewType == SearchSuggestionsAdapter.ViewType.BOTTOM_PROMPT_FOOTER.id && calculateIfBottomPromptIsHidden(top, bottom - top)) {
                top
            } else {
                bottom
            }
        )

        // The reported value is the child's y plus its height, its bottom edge in parent
        // coordinates including translation, read after super has positioned it.
        if (getPosition(child) == adapter.itemCount - 1) {
            onLastChildLaidOut.invoke(child.y + child.height)
        }
    }

    // Always scrolls back to the top, ignoring the requested position
    override fun scrollToPosition(position: Int) {
        scrollToPositionWithOffset(0, scrollOffset)
    }

    companion object {
        const val BASE_OFFSET = 0
    }
}
