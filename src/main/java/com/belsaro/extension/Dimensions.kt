package com.belsaro.extension

import android.content.res.Resources

/**
 * This many dp in pixels, at the display's density.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Same as [Int.dpToPx], for callers that pass the value.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/** Same as [Int.dpToPx]. */
val Int.dp: Int get() = dpToPx()

/** Same as [Int.dpToPx]. */
val Int.px: Int get() = dpToPx()
