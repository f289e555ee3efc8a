/*
 * A large button view that inflates a label, an icon and a spinner and reads its style, text and
 * icon from XML attributes. Setting text or loading resets the label to 20sp, and draw shrinks it
 * once to 16sp if it is too wide. The press-tint hooks from PressTintConstraintLayout pass colors
 * as Any and cast them to Number ints. The style picks tint colors for the disabled, pressed and
 * normal states, plus content colors for the enabled and disabled states.
 */
package com.belsaro.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.belsaro.R
import com.belsaro.common.extensions.setGone
import com.belsaro.databinding.BigButtonBinding
import com.belsaro.ui.components.ButtonStyle.PRIMARY

internal class BelsaroBigButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : PressTintConstraintLayout<Any, Any>(context, attrs, defStyleAttr) {

  private val binding: BigButtonBinding
  var type: ButtonStyle = PRIMARY
    set(value) {
      field = value
      // Repaints the label and icon in the new style's content color; the default PRIMARY
      // initializer does not run this setter.
      applyPressState(false)
    }
  var text: String = ""
    set(value) {
      field = value
      // Clearing the flag makes the next draw measure the text again at full size.
      textOverflowing = false
      binding.bigButtonLabel.textSize = 20f
      // While loading, the label stays empty; the loading setter puts the text back when loading
      // ends.
      binding.bigButtonLabel.text = if (loading) null else field
    }
  var iconRes: Int? = null
    set(value) {
      field = value
      if (value != null) {
        binding.bigButtonIcon.visibility = VISIBLE
        binding.bigButtonIcon.setImageResource(value)
      } else {
        binding.bigButtonIcon.visibility = GONE
      }
    }
  var loading: Boolean = false
    set(value) {
      field = value
      binding.bigButtonSpinner.setGone(!loading)
      if (loading) {
        // The spinner is tinted only when loading turns on, so a later style change does not
        // recolor it.
        binding.bigButtonSpinner.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
          ContextCompat.getColor(context, type.inactiveContentColor),
          BlendModeCompat.SRC_IN,
        )
      }
      textOverflowing = false
      binding.bigButtonLabel.textSize = 20f
      binding.bigButtonLabel.text = if (loading) null else text
    }

  /**
   * Returns a color resource id, not a color: the active one when enabled, otherwise the inactive
   * one.
   */
  private val textColor: Int
    get() = if (isEnabled) {
      type.activeContentColor
    } else {
      type.inactiveContentColor
    }

  init {
    val attributes =
      context.obtainStyledAttributes(attrs, R.styleable.BelsaroBigButton, defStyleAttr, 0)

    // Matched against ButtonStyle.value below; an unknown number falls back to PRIMARY.
    val typeRawValue = attributes.getInt(R.styleable.BelsaroBigButton_arg_big_button_type, 0)
    val text = attributes.getString(R.styleable.BelsaroBigButton_arg_big_button_text) ?: ""
    // A value of 0 means no icon, so the iconRes setter is skipped and the icon keeps its layout
    // visibility.
    val iconRes = attributes.getResourceId(R.styleable.BelsaroBigButton_arg_big_button_icon, 0)

    attributes.recycle()

    // binding must be assigned before the property setters below, since each one touches its
    // views.
    binding = BigButtonBinding.bind(inflate(context, R.layout.arg_big_button, this))
    background = ResourcesCompat.getDrawable(resources, R.drawable.arg_big_button_background, null)

    this.text = text
    this.type = ButtonStyle.values().find { it.value == typeRawValue } ?: PRIMARY
    if (iconRes != 0) {
      this.iconRes = iconRes
    }
  }

  /**
   * Expects a boxed ARGB int; any non-Number value throws ClassCastException.
   */
  override fun applyColor(color: Any) {
    background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
      (color as Number).toInt(),
      BlendModeCompat.SRC_IN,
    )
  }

  override fun applyColorResource(colorRes: Any) {
    background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
      ContextCompat.getColor(context, (colorRes as Number).toInt()),
      BlendModeCompat.SRC_IN,
    )
  }

  private var textOverflowing = false
  /**
   * measure(0, 0) uses UNSPECIFIED specs to get the label's natural width. For example, a label
   * 300px wide whose natural width is 340px drops to 16sp. Later draws skip the check until text
   * or loading resets the flag.
   */
  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    if (loading) return

    // Shrink the label once when its text does not fit the available width.
    if (textOverflowing) return
    val measuredWidth = binding.bigButtonLabel.width
    binding.bigButtonLabel.measure(0, 0)
    if (binding.bigButtonLabel.measuredWidth > measuredWidth) {
      textOverflowing = true
      binding.bigButtonLabel.textSize = 16f
      binding.bigButtonLabel.invalidate()
    } else {
      textOverflowing = false
    }
  }

  override fun createAnimator(fromColor: Any, toColor: Any): ValueAnimator {
    return createColorAnimator((fromColor as Number).toInt(), (toColor as Number).toInt())
  }

  /**
   * Disabled takes precedence over pressed.
   */
  override fun colorFor(isDisabled: Boolean, isPressed: Boolean): Any {
    return when {
      isDisabled -> type.disabledTintColor
      isPressed -> type.pressedTintColor
      else -> type.normalTintColor
    }
  }

  /**
   * Label and icon colors depend only on isEnabled, not on isPressed.
   */
  override fun applyPressState(isPressed: Boolean) {
    binding.bigButtonLabel.setTextColor(ContextCompat.getColor(context, textColor))
    binding.bigButtonIcon.setColorFilter(
      ContextCompat.getColor(context, textColor),
      PorterDuff.Mode.SRC_ATOP
    )
    super.applyPressState(isPressed)
  }
}
