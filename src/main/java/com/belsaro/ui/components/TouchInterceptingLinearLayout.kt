package com.belsaro.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

internal class TouchInterceptingLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // intercept all events to disable touches on all children
    var interceptingTouchEvents: Boolean = false

    /**
     * When true, children get no touch events, and a child already handling a gesture receives
     * ACTION_CANCEL.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // intercept all touch events to disable all user interactions
        return interceptingTouchEvents
    }
}
