/*
 * Draws a pill button with a label, an optional leading icon and an optional dropdown icon, tinted
 * by a ButtonTint style chosen from an XML attribute. The background tint comes from the style's
 * normal or pressed colour through the colorFor, createAnimator and applyColor hooks of
 * PressTintConstraintLayout. applyPressState also sets the text colour and a disabled alpha. The
 * dropdown and iconVisible setters each recompute horizontal padding from both flags, so those two
 * copies of the padding table must stay in step.
 */
package com.belsaro.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.belsaro.R
import com.belsaro.databinding.DropdownBinding
import com.bumptech.glide.Glide

class BelsaroSmallPillButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : PressTintConstraintLayout<Any, Any>(context, attrs, defStyleAttr) {

  var text: String = ""
    set(value) {
      field = value
      binding.label.text = value
    }

  var dropdown: Boolean = false
    set(value) {
      field = value
      binding.dropdownIcon.visibility = if (value) View.VISIBLE else View.GONE

      // Padding example: an icon without a dropdown gives 12dp start and 14dp end, and adding the
      // dropdown changes the end to 8dp. With neither, both sides get 16dp.
      val start = when {
        iconVisible -> R.dimen.arg_12dp
        else -> R.dimen.arg_16dp
      }
      val end = when {
        value -> R.dimen.arg_8dp
        iconVisible -> R.dimen.arg_14dp
        else -> R.dimen.arg_16dp
      }
      setPaddingRelative(
        context.resources.getDimension(start).toInt(),
        paddingTop,
        context.resources.getDimension(end).toInt(),
        paddingBottom
      )
    }

  private var iconVisible: Boolean = false
    set(value) {
      field = value
      binding.icon.visibility = if (value) View.VISIBLE else View.GONE

      val start = when {
        value -> R.dimen.arg_12dp
        else -> R.dimen.arg_16dp
      }
      val end = when {
        dropdown -> R.dimen.arg_8dp
        value -> R.dimen.arg_14dp
        else -> R.dimen.arg_16dp
      }
      setPaddingRelative(
        context.resources.getDimension(start).toInt(),
        paddingTop,
        context.resources.getDimension(end).toInt(),
        paddingBottom
      )
    }

  /**
   * Assigned near the end of init. applyPressState reads it, so that call must come only after
   * this assignment.
   */
  private val style: ButtonTint
  internal val binding: DropdownBinding = DropdownBinding.bind(inflate(context,
    R.layout.arg_small_pill_button, this))

  override fun createAnimator(from: Any, to: Any): ValueAnimator =
    createColorAnimator((from as Int), (to as Int))

  /**
   * isDisabled is not used here. The disabled look comes instead from the 0.4 alpha set in
   * applyPressState.
   */
  override fun colorFor(isDisabled: Boolean, pressed: Boolean): Any =
    when (pressed) {
      true ->
        style.pressedTintColor

      false ->
        style.normalTintColor
    }

  override fun applyPressState(pressed: Boolean) {
    val context = this.context

    binding.label.setTextColor(ContextCompat.getColor(context, style.textColor))

    // The label, icon and dropdown icon fade together to 0.4 while the view is disabled and return
    // to full opacity when it is enabled.
    val iconAlpha = when {
      isEnabled -> 1f
      else      -> 0.4f
    }

    binding.icon.alpha = iconAlpha
    binding.label.alpha = iconAlpha
    binding.dropdownIcon.alpha = iconAlpha

    super.applyPressState(pressed)
  }

  /**
   * SRC_IN replaces the background's colours with the tint while keeping its shape and
   * transparency.
   */
  override fun applyColor(tint: Any) {
    background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
      tint as Int, BlendModeCompat.SRC_IN)
  }

  override fun applyColorResource(resId: Any) {
    background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
      ContextCompat.getColor(context, resId as Int), BlendModeCompat.SRC_IN)
  }

  /**
   * Reveals the icon slot first, then lets Glide load the image asynchronously and crop it to a
   * circle.
   */
  fun setIcon(url: String) {
    iconVisible = true
    binding.icon.let {
      Glide.with(it)
        .load(url)
        .circleCrop()
        .into(it)
    }
  }

  fun setIcon(@DrawableRes resId: Int) {
    iconVisible = true
    binding.icon.setImageResource(resId)
  }

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelsaroSmallPillButton, defStyleAttr, 0)
    val styleValue = typedArray.getInt(R.styleable.BelsaroSmallPillButton_arg_small_pill_button_type, 0)

    typedArray.recycle()

    background = ResourcesCompat.getDrawable(resources, R.drawable.arg_small_pill_button_background, null)

    // Running both setters here applies the no-icon, no-dropdown padding of 16dp on each side.
    dropdown = false
    iconVisible = false

    // A type value that is missing or matches no ButtonTint falls back to NORMAL.
    style = ButtonTint.values().firstOrNull { it.value == styleValue } ?: ButtonTint.NORMAL
    applyPressState(pressed = false)
  }
}
