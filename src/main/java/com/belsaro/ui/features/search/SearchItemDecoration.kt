package com.belsaro.ui.features.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets the first row of the configured-items list by the search header's height, the height
 * that [SearchScrollListener] adds back to the list's scroll offset.
 */
internal class SearchItemDecoration(private val controller: SearchLayoutController) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = controller.searchHeaderHeight
    }
}
