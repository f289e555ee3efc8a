package com.belsaro.ui.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [shadow] while [list] is scrolled away from its top, and hides it at the top.
 */
internal class ScrollShadowHelper(list: RecyclerView, private val shadow: View) : RecyclerView.OnScrollListener() {
    init {
        list.addOnScrollListener(this)
        update(list)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update(recyclerView)

    private fun update(list: RecyclerView) {
        shadow.visibility = if (list.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
    }
}
