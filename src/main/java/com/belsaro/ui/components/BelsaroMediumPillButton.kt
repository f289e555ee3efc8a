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
import com.belsaro.databinding.IconLabelBinding
import com.bumptech.glide.Glide

/**
 * Provides a medium-sized pill button.
 */
class BelsaroMediumPillButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PressTintConstraintLayout<Any, Any>(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as its parent and binds to it; this must run before the
     * property setters below, which all use the binding.
     */
    internal val binding = IconLabelBinding.bind(View.inflate(context, R.layout.arg_medium_pill_button, this))

    /**
     * Provides a static text to our pill button.
     */
    var text: String = ""
        set(value) {
            field = value
            binding.label.text = value
        }

    /**
     * Flag to determine whether we should hide or show the left icon.
     */
    private var iconVisible = false
        set(value) {
            field = value
            binding.icon.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Flag to determine whether we should hide or show the right icon.
     */
    var isArrowVisible = false
        set(value) {
            field = value
            binding.arrowIcon.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        background =
            ResourcesCompat.getDrawable(resources, R.drawable.arg_medium_pill_button_background, null)
        // Assigning through the setter hides the icon view; the field's initial false alone never
        // touches the view.
        iconVisible = false
    }

    override fun applyPressState(pressed: Boolean) {
        // Only the icon and label are dimmed, to 40% opacity, while disabled; the pressed state is
        // left to the superclass.
        val alpha = if (isEnabled) 1F else .4F
        binding.icon.alpha = alpha
        binding.label.alpha = alpha
        super.applyPressState(pressed)
    }

    /**
     * Sets a given icon to our button from a URL and shows the icon beside the label.
     */
    fun setIcon(url: String) {
        iconVisible = true
        Glide.with(binding.icon).load(url).circleCrop().into(binding.icon)
    }

    override fun applyColor(colorVal: Any) {
        // Expects a color int, not a resource id, and throws ClassCastException for any other
        // type. SRC_IN keeps the background's shape but replaces its color.
        val backgroundColor = colorVal as Int
        background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(backgroundColor, BlendModeCompat.SRC_IN)
    }

    override fun applyColorResource(colorRes: Any) {
        // Expects a color resource id, resolved against this view's context.
        val backgroundColor = ContextCompat.getColor(context, (colorRes as Int))
        background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(backgroundColor, BlendModeCompat.SRC_IN)
    }

    override fun createAnimator(from: Any, to: Any): ValueAnimator = createColorAnimator(from as Int, to as Int)

    /**
     * Returns a color resource id; isDisabled is ignored and only pressed picks the shade.
     */
    override fun colorFor(isDisabled: Boolean, pressed: Boolean): Any =
        if (pressed) R.color.arg_misty15 else R.color.arg_misty10
}
