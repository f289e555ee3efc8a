package com.belsaro.ui.utils

import android.app.Activity
import android.util.DisplayMetrics

/**
 * The display's full size, system bars included, as Link Initialized analytics reports it.
 */
@Suppress("DEPRECATION")
internal fun getRealMetrics(activity: Activity): DisplayMetrics =
    DisplayMetrics().also { activity.windowManager.defaultDisplay.getRealMetrics(it) }
