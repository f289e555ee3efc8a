package com.belsaro.ui.utils

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.util.Property
import android.view.View

/**
 * Animates [property] of [view] to [value] and starts at once; the pay distribution review
 * screens chain their steps through [startDelay].
 */
internal fun animate(
    view: View,
    property: Property<View, Float>,
    value: Float,
    duration: Long,
    interpolator: TimeInterpolator,
    startDelay: Long,
) {
    ObjectAnimator.ofFloat(view, property, value).apply {
        this.duration = duration
        this.interpolator = interpolator
        this.startDelay = startDelay
    }.start()
}
