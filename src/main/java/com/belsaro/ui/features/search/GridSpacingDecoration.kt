/*
 * Sets per-item offsets for a grid RecyclerView: the bottom prompt footer of
 * SearchSuggestionsAdapter gets equal side insets and a fixed top gap, and every other item gets a
 * top inset chosen by row plus half-gaps between columns.
 */
package com.belsaro.ui.features.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.extension.dpToPx

/**
 * Orchestrates grid spacing with a separate top inset for the first row and a dedicated inset for
 * the bottom prompt footer (see [SearchSuggestionsAdapter]).
 */
internal class GridSpacingDecoration(
    private val spanCount: Int,
    private val firstRowTop: Int,
    private val otherRowTop: Int,
    private val horizontalSpacing: Int,
    private val footerInset: Int
) : RecyclerView.ItemDecoration() {

    @Suppress("unused")
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        when (adapter.getItemViewType(position)) {
            SearchSuggestionsAdapter.ViewType.BOTTOM_PROMPT_FOOTER.id -> {
                // The footer gets footerInset on both sides, a 32dp top gap and no bottom inset.
                outRect.set(footerInset, 32.dpToPx(), footerInset, 0)
            }
            else -> {
                // Row and column come straight from the adapter position, so each item is treated
                // as one span. With spanCount 3, position 3 is column 0: left 0, right half
                // spacing. Position 4 gets half on both sides.
                val isFirstRow = position < spanCount
                val isFirstCol = position % spanCount == 0
                val isLastCol = (position % spanCount) == (spanCount - 1)

                // Adjacent cells each give half of horizontalSpacing, so inner gaps equal the full
                // value and outer edges stay at 0. With no bottom inset, row gaps come only from
                // otherRowTop.
                outRect.set(
                    /* left = */ if (!isFirstCol) horizontalSpacing / 2 else 0,
                    /* top = */ if (isFirstRow) firstRowTop else otherRowTop,
                    /* right = */ if (!isLastCol) horizontalSpacing / 2 else 0,
                    /* bottom = */ 0
                )
            }
        }
    }
}
