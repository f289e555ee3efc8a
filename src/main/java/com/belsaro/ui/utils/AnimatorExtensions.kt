package com.belsaro.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Adds a move of [view] to translationY [value]; the set's moves run together.
 */
internal fun AnimatorSet.playTranslationY(view: View, value: Float) {
    play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, value))
}

/**
 * Starts fading this view to [value] and returns the running animator.
 */
internal fun View.animateAlpha(value: Float): Animator =
    ObjectAnimator.ofFloat(this, View.ALPHA, value).apply { start() }

/**
 * Suspends until the animator ends; returns at once when it is not running.
 */
internal suspend fun Animator.awaitAnimationEnd() {
    if (!isStarted && !isRunning) return
    suspendCancellableCoroutine { continuation ->
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                if (continuation.isActive) continuation.resume(Unit)
            }
        })
    }
}
