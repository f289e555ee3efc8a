/*
 * Pill-shaped button that shows a single text label and tints its background drawable by press
 * state. The label text comes from a styleable attribute or the text property, and the base class
 * picks the tint colors through colorFor. Those color resources are turned into ARGB ints, so
 * animation steps and resting colors both end up in applyColor.
 */
package com.belsaro.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.belsaro.R
import com.belsaro.databinding.LabelBinding

internal class BelsaroXSmallPillButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PressTintConstraintLayout<Int, Int>(context, attrs, defStyleAttr) {

    val binding: LabelBinding

    var text: String = ""
        set(value) {
            field = value
            binding.labelText.text = value
        }

    init {
        val t = context.obtainStyledAttributes(
            attrs,
            R.styleable.BelsaroXSmallPillButton,
            defStyleAttr,
            0
        )
        // A missing attribute falls back to empty text, and the value is read before recycle
        // because the TypedArray is unusable afterwards.
        val text = t.getString(R.styleable.BelsaroXSmallPillButton_arg_xsmall_pill_button_text) ?: ""
        t.recycle()
        View.inflate(context, R.layout.arg_xsmall_pill_button, this).also {
            binding = LabelBinding.bind(it)
        }
        // The text setter writes to the binding, so this assignment must come after the bind
        // above.
        this.text = text

        background = ResourcesCompat.getDrawable(resources, R.drawable.arg_xsmall_pill_button_background, null)
    }

    /**
     * SRC_IN keeps the background's shape and alpha but replaces its pixels with the given color.
     */
    override fun applyColor(color: Int) {
        background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color, BlendModeCompat.SRC_IN
        )
    }

    override fun applyColorResource(resourceId: Int) {
        val color = ContextCompat.getColor(context, resourceId)
        applyColor(color)
    }

    /**
     * Both resource ids are resolved to ARGB ints, so each animated value arrives in applyColor as
     * an Int.
     */
    override fun createAnimator(fromColorResId: Int, toColorResId: Int): ValueAnimator {
        return createColorAnimator(from = fromColorResId, to = toColorResId)
    }

    override fun colorFor(isDisabled: Boolean, pressed: Boolean): Int {
        // isDisabled is ignored: only the pressed flag picks misty15 over misty10.
        return if (pressed) R.color.arg_misty15 else R.color.arg_misty10
    }

    override fun applyPressState(hasFocus: Boolean) {
        // dim the label while disabled
        val alpha = if (isEnabled) 1f else 0.4f
        binding.labelText.alpha = alpha
        // The label alpha is set first, then the base class updates the background tint.
        super.applyPressState(hasFocus)
    }
}
