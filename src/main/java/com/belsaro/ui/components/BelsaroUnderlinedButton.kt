/*
 * Draws a text button with an underline whose label and line colours depend on a ShadeVariant, the
 * pressed state and the enabled state. colorFor yields resource ids; animateColors resolves them
 * to colour ints and blends both channels together. applyColor then writes the resulting Colors to
 * the label and the line, while applyColorResource takes the same path without animation. The
 * untyped Any parameters of the PressTintConstraintLayout hooks carry these two data classes, so
 * each cast holds only while the hooks receive values of the matching kind.
 */
package com.belsaro.ui.components

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.belsaro.R
import com.belsaro.databinding.UnderlinedButtonBinding
import com.google.android.material.animation.ArgbEvaluatorCompat

class BelsaroUnderlinedButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : PressTintConstraintLayout<Any, Any>(context, attrs, defStyleAttr) {

  var text: String = ""
    set(value) {
      field = value
      binding.underlinedButtonLabel.text = value
    }

  /**
   * A plain property: changing it redraws nothing by itself and only affects the next colorFor
   * call.
   */
  var type: ShadeVariant = ShadeVariant.MISTY_MED

  internal val binding: UnderlinedButtonBinding = UnderlinedButtonBinding.bind(inflate(context, R.layout.arg_underlined_button, this))

  /**
   * Resolved color ints, as applyColor expects. ColorResourceIds holds the resource ids that
   * colorFor returns.
   */
  data class Colors(internal val textColor: Int, internal val lineColor: Int)

  data class ColorResourceIds(@ColorRes val textColor: Int, @ColorRes val lineColor: Int)

  override fun applyColor(tint: Any) {
    val colors = (tint as Colors)
    binding.underlinedButtonLabel.setTextColor(colors.textColor)
    binding.underlinedButtonLine.setBackgroundColor(colors.lineColor)
  }

  override fun applyColorResource(resIds: Any) {
    val colorResourceIds = (resIds as ColorResourceIds)
    applyColor(Colors(
      textColor = ContextCompat.getColor(context, colorResourceIds.textColor),
      lineColor = ContextCompat.getColor(context, colorResourceIds.lineColor)
    ))
  }

  override fun createAnimator(from: Any, to: Any): ValueAnimator =
    animateColors((from as ColorResourceIds), (to as ColorResourceIds))

  /**
   * Pressing changes only the line colour, while the text depends on the disabled state and the
   * type. Example: MISTY_MED when enabled gives misty60 text with a misty30 line, which moves to
   * misty40 while pressed. When disabled, both take grey values whatever the type.
   */
  override fun colorFor(isDisabled: Boolean, pressed: Boolean): Any =
    ColorResourceIds(
      textColor = when {
        isDisabled -> R.color.arg_colorGrayTransparent30
        else -> when (type) {
          ShadeVariant.MISTY_DARK -> R.color.arg_misty80
          ShadeVariant.MISTY_MED -> R.color.arg_misty60
        }
      },

      lineColor = when {
        isDisabled -> R.color.arg_colorGrayTransparent12
        pressed -> when (type) {
          ShadeVariant.MISTY_DARK -> R.color.arg_misty85
          ShadeVariant.MISTY_MED -> R.color.arg_misty40
        }
        else -> when (type) {
          ShadeVariant.MISTY_DARK -> R.color.arg_misty80
          ShadeVariant.MISTY_MED -> R.color.arg_misty30
        }
      }
    )

  fun animateColors(from: ColorResourceIds, to: ColorResourceIds): ValueAnimator {
    // Colour resources are resolved once, when the animator is built. Each frame then blends text
    // and line separately, channel by channel in ARGB, so a fraction of 0.5 lands halfway for
    // each.
    val colorInterpolator = ArgbEvaluatorCompat()
    return ValueAnimator.ofObject(
      TypeEvaluator<Colors> { fraction, startValue, endValue ->
        Colors(
          textColor = colorInterpolator.evaluate(fraction, startValue?.textColor, endValue?.textColor).toInt(),
          lineColor = colorInterpolator.evaluate(fraction, startValue?.lineColor, endValue?.lineColor).toInt()
        )
      },
      Colors(
        textColor = ContextCompat.getColor(context, from.textColor),
        lineColor = ContextCompat.getColor(context, from.lineColor)
      ),
      Colors(
        textColor = ContextCompat.getColor(context, to.textColor),
        lineColor = ContextCompat.getColor(context, to.lineColor)
      )
    )
  }

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelsaroUnderlinedButton, defStyleAttr, 0)
    val initialText = typedArray.getString(R.styleable.BelsaroUnderlinedButton_arg_underlined_button_text) ?: ""
    val shadeMixValue = typedArray.getInt(R.styleable.BelsaroUnderlinedButton_arg_underlined_button_type, 0)

    typedArray.recycle()

    // Goes through the setter so that the label text is written to the binding.
    text = initialText
    // first throws when the attribute value matches no ShadeVariant; there is no fallback here.
    type = ShadeVariant.values().first { it.value == shadeMixValue }
  }
}
