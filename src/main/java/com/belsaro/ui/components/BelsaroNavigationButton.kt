/*
 * Draws a navigation button whose icon is picked once from a styled attribute and then tinted by
 * the press-state color hooks, rather than tinting a background. The type read in init sets both
 * the drawable and the accessibility description. The color overrides turn an Int color, or an Int
 * color resource, into an SRC_IN filter on the icon, and colorFor ignores the disabled flag.
 */
package com.belsaro.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.belsaro.R
import com.belsaro.databinding.NavigationButtonIconBinding

/**
 * Provides a navigation button.
 *
 * @see [View]
 */
open class BelsaroNavigationButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PressTintConstraintLayout<Any, Any>(context, attrs, defStyleAttr) {

    private val binding = NavigationButtonIconBinding.bind(View.inflate(context, R.layout.arg_navigation_button, this))

    init {
        val typeValue =
            context.obtainStyledAttributes(attrs, R.styleable.BelsaroNavigationButton, defStyleAttr, 0).run {
                // A missing attribute reads as 0, which is then matched like any other stored
                // value.
                val typeVal = getInt(R.styleable.BelsaroNavigationButton_arg_nav_button_type, 0)
                recycle()
                typeVal
            }

        // A value that matches no entry falls back to BACK instead of failing.
        val navType = NavButtonType.values().firstOrNull { it.value == typeValue } ?: NavButtonType.BACK
        binding.navigationButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, navType.iconResId))
        binding.navigationButtonIcon.contentDescription = navType.automationId
    }

    /**
     * Marked final, so subclasses keep this icon tinting; colorVal must hold an Int or the cast
     * throws.
     */
    final override fun applyColor(colorVal: Any) {
        val color = colorVal as Int
        // SRC_IN keeps the icon's shape from its alpha and replaces its color with the given one.
        binding.navigationButtonIcon.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
    }

    final override fun applyColorResource(colorRes: Any) {
        val color = ContextCompat.getColor(context, (colorRes as Int))
        binding.navigationButtonIcon.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
    }

    final override fun createAnimator(from: Any, to: Any): ValueAnimator =
        createColorAnimator(from as Int, to as Int)

    /**
     * isDisabled is ignored; pressed selects misty70, otherwise misty60.
     */
    final override fun colorFor(isDisabled: Boolean, pressed: Boolean): Any =
        if (pressed) R.color.arg_misty70 else R.color.arg_misty60
}
