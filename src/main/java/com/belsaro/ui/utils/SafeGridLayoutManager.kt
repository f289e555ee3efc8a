package com.belsaro.ui.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid layout manager the SDK's lists use; one column unless a span count is given.
 */
internal open class SafeGridLayoutManager(context: Context, spanCount: Int = 1) :
    GridLayoutManager(context, spanCount)
