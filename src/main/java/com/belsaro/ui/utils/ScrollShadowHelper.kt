package com.belsaro.ui.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [shadow] under a search box while [list] is scrolled away from its top, and hides it at
 * the top.
 */
internal class ScrollShadowHelper(list: RecyclerView, private val shadow: View) : RecyclerView.OnScrollListener() {
    init {
        shadow.visibility = View.INVISIBLE
        list.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        shadow.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
    }
}
