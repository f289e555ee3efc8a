/*
 * Shows a field with a small floating label above a value line, and picks one of three looks from
 * errorText, valueText and hint. Each of the three properties re-runs updateDisplay on every
 * assignment, so the view is always redrawn from the full current state rather than from the field
 * that changed. An error wins over a value, and a value wins over the empty placeholder look.
 */
package com.belsaro.ui.components

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belsaro.R
import com.belsaro.databinding.SelectorBinding

class BelsaroSelectorInput @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflates the layout into this view and binds to it. It is declared before init so that the
   * hint setter called there finds the binding ready.
   */
  internal val binding: SelectorBinding = SelectorBinding.bind(inflate(context,
    R.layout.arg_selector_input, this))

  var valueText: String? = null
    set(value) {
      field = value
      updateDisplay()
    }

  var errorText: String? = null
    set(value) {
      field = value
      updateDisplay()
    }

  var hint: String = ""
    set(value) {
      field = value
      updateDisplay()
    }

  /**
   * Uses the error drawable when isError is true and the normal selector drawable otherwise.
   */
  private fun setBackground(isError: Boolean) {
    val backgroundResource = when (isError) {
      true -> R.drawable.arg_input_red_background
      false -> R.drawable.arg_selector_input_background
    }

    background = ResourcesCompat.getDrawable(resources, backgroundResource, null)
  }

  internal fun updateDisplay() {
    // Error look: the label shows errorText in red, and the value line shows the hint in grey,
    // shifted down by the same delta as a filled value.
    if (errorText is String) {
      setBackground(isError = true)

      val color = ContextCompat.getColor(context, R.color.arg_colorRed60)
      binding.floatingHint.setTextColor(color)
      binding.floatingHint.text = errorText

      val focusedValue = hint

      binding.floatingHint.alpha = 1f
      binding.value.text = focusedValue
      binding.value.setTextColor(ContextCompat.getColor(binding.value.context, R.color.arg_colorGrayTransparent40))
      // A duration of zero makes the animator jump straight to the shifted position instead of
      // sliding.
      ObjectAnimator.ofFloat(binding.value, View.TRANSLATION_Y, binding.value.resources.getDimension(R.dimen.arg_selector_value_top_margin_delta)).run {
        duration = 0
        start()
      }
    } else {
      setBackground(isError = false)

      binding.floatingHint.text = hint

      // Filled look: the label shows the hint, and the value shows valueText in black on the
      // shifted line.
      if (valueText is String) {
        binding.floatingHint.alpha = 1f
        binding.value.text = valueText
        binding.value.setTextColor(ContextCompat.getColor(binding.value.context, R.color.arg_colorBlack))
        ObjectAnimator.ofFloat(binding.value, View.TRANSLATION_Y, binding.value.resources.getDimension(R.dimen.arg_selector_value_top_margin_delta)).run {
          duration = 0
          start()
        }
      } else {
        // blur state
        val placeholder = hint

        // Empty look: the label is hidden and the hint sits in the value line as a grey
        // placeholder at its unshifted position.
        binding.floatingHint.alpha = 0f
        binding.value.text = placeholder
        binding.value.setTextColor(ContextCompat.getColor(binding.value.context, R.color.arg_colorGrayTransparent40))
        ObjectAnimator.ofFloat(binding.value, View.TRANSLATION_Y, 0f).run {
          duration = 0
          start()
        }
      }
    }
  }

  /**
   * Resets only the background; the labels keep whatever updateDisplay last set.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()

    setBackground(isError = false)
  }

  init {
    // Reads the hint attribute, and a missing one becomes the empty string. The assignment goes
    // through the setter, which draws the initial empty look.
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelsaroSelectorInput, 0, 0)
    hint = typedArray.getString(R.styleable.BelsaroSelectorInput_arg_selector_hint) ?: ""

    typedArray.recycle()
  }
}
