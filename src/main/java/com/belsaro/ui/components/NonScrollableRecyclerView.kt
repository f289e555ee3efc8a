package com.belsaro.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class NonScrollableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // measure with an unbounded height so every item is laid out
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // An UNSPECIFIED height lets every item be measured instead of only those in the incoming
        // bound.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Writing the measured height into the layout params makes the parent allocate the full
        // list height.
        layoutParams.height = measuredHeight
    }

    // never show overscroll effects
    override fun getOverScrollMode(): Int = View.OVER_SCROLL_NEVER
}
