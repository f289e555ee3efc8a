/*
 * Base layout that tints itself according to its press state, leaving subclasses to choose how
 * colors are applied. Subclasses map a disabled or pressed state to a color resource through
 * colorFor, apply a resource or a raw value, and build the animator. setPressed runs an animated
 * transition. setEnabled, setEnabledAlwaysClickable and onFinishInflate instead jump to the
 * resting color. One animator is shared, so each new transition cancels the previous one.
 */
package com.belsaro.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belsaro.R
import com.google.android.material.animation.ArgbEvaluatorCompat

abstract class PressTintConstraintLayout<ResourceId, ValueType>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var pressAnimator: ValueAnimator? = null
    /**
     * When false, press events are ignored and the resting color is looked up as disabled.
     */
    private var pressEnabled = true

    private val pressStateChangeAnimationDuration: Long by lazy {
        resources.getInteger(R.integer.arg_button_state_change_animation_duration).toLong()
    }

    /**
     * Resource ids are resolved against the context, and the evaluator interpolates each ARGB
     * channel to give Int values.
     */
    protected fun createColorAnimator(from: Int, to: Int): ValueAnimator =
        ValueAnimator.ofObject(
            ArgbEvaluatorCompat(),
            ContextCompat.getColor(context, from),
            ContextCompat.getColor(context, to)
        )

    /**
     * ValueType must match the animator's animatedValue type, because the update listener casts it
     * without a check.
     */
    protected abstract fun applyColor(color: ValueType)
    protected abstract fun applyColorResource(resourceId: ResourceId)
    protected abstract fun createAnimator(fromColorResId: ResourceId, toColorResId: ResourceId): ValueAnimator

    protected abstract fun colorFor(isDisabled: Boolean, pressed: Boolean): ResourceId

    override fun onFinishInflate() {
        super.onFinishInflate()
        // ensure a consistent state before updating the state
        applyPressState(hasFocus = false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        pressEnabled = enabled
        applyPressState(false)
    }

    // toggles press handling without changing the view's enabled state
    fun setEnabledAlwaysClickable(enabled: Boolean) {
        pressEnabled = enabled
        applyPressState(false)
    }

    override fun setPressed(pressed: Boolean) {
        // With press handling off, the pressed state is not forwarded to the View at all.
        if (!pressEnabled) return
        super.setPressed(pressed)
        applyPressState(true)
    }

    protected open fun applyPressState(hasFocus: Boolean) {
        var currentAnimationTime: Long? = null
        pressAnimator?.takeIf { it.isRunning }?.let {
            // iff the animation is still running, retrieve the time so the inverse animation can use
            // it to make up for already completed time
            currentAnimationTime = it.currentPlayTime
        }

        // cancel any active animation
        pressAnimator?.cancel()

        if (!hasFocus) {
            // Without focus the color jumps straight to its resting value.
            applyColorResource(colorFor(isDisabled = !pressEnabled, pressed = false))
            return
        }

        // For example, with a 200 ms duration and the old animation 150 ms in, the reverse starts
        // at 50 ms and finishes in 150 ms.
        val startTime = currentAnimationTime?.let { pressStateChangeAnimationDuration - it } ?: 0L
        animatePressState(startTime)
    }

    private fun animatePressState(startTime: Long) {
        // The animation runs from the opposite pressed state to the current one; isDisabled is
        // false because it only runs while presses are enabled.
        pressAnimator = createAnimator(
            fromColorResId = colorFor(isDisabled = false, pressed = !isPressed),
            toColorResId = colorFor(isDisabled = false, pressed = isPressed)
        )
            .apply {
                duration = pressStateChangeAnimationDuration
                // Setting the play time before start makes the animation begin partway through.
                currentPlayTime = startTime
                addUpdateListener {
                    // update the calc'd color on each step
                    @Suppress("UNCHECKED_CAST")
                    return@addUpdateListener applyColor(it.animatedValue as ValueType)
                }
            }
        pressAnimator?.start()
    }
}
