/*
 * Hides the fragment's loader view once the attached animation ends, which also happens when the
 * animation is cancelled.
 */
package com.belsaro.ui.features.intro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isVisible

internal class HideLoaderListener(private val fragment: IntroFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.loader.isVisible = false
    }
}
