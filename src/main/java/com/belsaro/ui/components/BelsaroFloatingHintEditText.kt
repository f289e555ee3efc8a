/*
 * A text field in a ConstraintLayout, with a floating hint above the input, a placeholder inside
 * it, and a button that masks or shows a password. Setting hint or errorText restyles the
 * background and the floating hint's color and text, while setting inputType or toggling reveal
 * goes through applyInputType. Focus changes and setText both call animateHint. It picks one of
 * three HintAnimationSpec objects from the focus, text and error state, then runs five animators
 * together on the hint, the placeholder and the input. initViews must bind the layout before any
 * property setter runs, and onFinishInflate attaches the focus and text listeners.
 */
package com.belsaro.ui.components

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belsaro.R
import com.belsaro.databinding.FloatingHintEditTextBinding

internal class BelsaroFloatingHintEditText : ConstraintLayout {

  /**
   * Read once, on first use, from an integer resource and used as milliseconds: it sets the hint
   * slide duration and, through PlaceholderTiming, the hint fade and the placeholder delay.
   */
  private val hintAnimationDuration: Long by lazy {
    resources.getInteger(R.integer.arg_edit_text_hint_animation_duration).toLong()
  }
  lateinit var binding: FloatingHintEditTextBinding

  /**
   * Kept apart from errorText so that clearing the error can put this text back in the floating
   * hint.
   */
  private var hintText = ""
  private var passwordRevealed = false
  private var valueChangeListener: ((String) -> Unit)? = null
  private var blurListener: (() -> Unit)? = null
  private var focusListener: (() -> Unit)? = null
  private var passwordDisplayChangeListener: ((Boolean) -> Unit)? = null
  /**
   * The running set is kept so that the next animateHint call can cancel it before starting
   * another.
   */
  private var hintAnimatorSet: AnimatorSet? = null
  /**
   * Holds the text passed to setText; while the field holds exactly this text, the watcher reports
   * no change, so programmatic updates reach no value listener.
   */
  private var pendingText: String? = null
  /**
   * Null text counts as empty, so the hint choice and the caret position treat it as length zero.
   */
  private val inputtedText: CharSequence
    get() = binding.inputText.text ?: ""

  /**
   * Each spec is built on first use and keeps this view, reading the current root height whenever
   * animateHint asks.
   */
  private val hintPresentationAnim: HintAnimationSpec by lazy { HintTopAnimation(this) }
  private val placeholderWithErrorPresentationAnim: HintAnimationSpec by lazy {
    HintFullAnimation(this)
  }
  private val hintHidingAnim: HintAnimationSpec by lazy { PlaceholderTiming(this) }

  /**
   * A non-null value shows the error in red in the floating hint over the red background, and null
   * restores hintText in gray. The setter needs binding to be set already.
   */
  var errorText: String? = null
    set(value) {
      field = value
      if (errorText != null) {
        setBackground(isError = true)
        binding.floatingInputHint.setTextColor(
            ContextCompat.getColor(context, R.color.arg_colorRed60)
        )
        binding.floatingInputHint.text = errorText
      } else {
        binding.floatingInputHint.setTextColor(
            ContextCompat.getColor(context, R.color.arg_colorGrayTransparent40)
        )
        binding.floatingInputHint.text = hintText
        setBackground(isError = false)
      }
    }

  /**
   * Also sets the placeholder text, then reapplies the error or normal styling, so an active error
   * keeps the floating hint showing the error instead of the new hint.
   */
  var hint: String
    get() = hintText
    set(value) {
      hintText = value
      binding.inputPlaceholder.text = hintText
      if (errorText != null) {
        setBackground(isError = true)
        binding.floatingInputHint.setTextColor(
            ContextCompat.getColor(context, R.color.arg_colorRed60)
        )
        binding.floatingInputHint.text = errorText
      } else {
        binding.floatingInputHint.setTextColor(
            ContextCompat.getColor(context, R.color.arg_colorGrayTransparent40)
        )
        binding.floatingInputHint.text = hintText
        setBackground(isError = false)
      }
    }

  var inputType: Int = InputType.TYPE_CLASS_TEXT
    set(value) {
      field = value
      applyInputType()
    }

  var inputContentDescription: CharSequence
    get() = binding.inputText.contentDescription
    set(value) {
      binding.inputText.contentDescription = value
    }

  /**
   * Built from code, there is no XML inflation to trigger onFinishInflate, so it is called here to
   * attach the listeners and the default background.
   */
  constructor(context: Context) : super(context) {
    this.initViews(null)
    onFinishInflate()
  }

  constructor(
      context: Context,
      attrs: AttributeSet?,
  ) : super(context, attrs) {
    this.initViews(attrs)
  }

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int,
  ) : super(context, attrs, defStyleAttr) {
    this.initViews(attrs)
  }

  private fun setBackground(isError: Boolean) {
    val background: Drawable? =
        ResourcesCompat.getDrawable(
            resources,
            if (isError) R.drawable.arg_input_red_background else R.drawable.arg_input_background,
            null,
        )

    this.background = background
  }

  /**
   * The focus and text listeners are attached only here, which runs after XML inflation or from
   * the code-only constructor.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()

    setBackground(false)

    binding.inputText.apply {
      paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
      setOnFocusChangeListener { _, hasFocus ->
        this@BelsaroFloatingHintEditText.isSelected = hasFocus
        if (hasFocus) this@BelsaroFloatingHintEditText.focusListener?.invoke()
        else blurListener?.invoke()
        // Focus changes always animate with full durations.
        animateHint(true)
      }
      addTextChangedListener(
          object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
              // Example: setText("abc") stores "abc", so the watcher sees "abc" and returns
              // without notifying. pendingText stays set until a different text clears it.
              if (inputtedText.toString() == pendingText) return
              pendingText = null
              valueChangeListener?.invoke(s.toString())
            }
          }
      )
    }
  }

  override fun setEnabled(isEnabled: Boolean) {
    super.setEnabled(isEnabled)
    binding.inputPlaceholder.isEnabled = isEnabled
    binding.inputText.isEnabled = isEnabled
    // Focusability follows the enabled state, so a disabled field cannot take focus and raise the
    // hint.
    binding.inputText.isFocusable = isEnabled
    binding.inputText.isFocusableInTouchMode = isEnabled
  }

  fun setOnBlurListener(listener: () -> Unit) {
    this.blurListener = listener
  }

  fun setOnFocusListener(listener: () -> Unit) {
    this.focusListener = listener
  }

  fun setPasswordDisplayChangeListener(listener: (passwordVisible: Boolean) -> Unit) {
    this.passwordDisplayChangeListener = listener
  }

  fun setPasswordRevealed(revealed: Boolean) {
    this.passwordRevealed = revealed
    applyInputType()
  }

  /**
   * pendingText is stored before the text changes so the watcher can match it; the hint then jumps
   * to its end state because doAnimations is false.
   */
  fun setText(text: String) {
    pendingText = text
    binding.inputText.setText(text)
    animateHint(false)
  }

  fun setValueChangeListener(listener: (String) -> Unit) {
    this.valueChangeListener = listener
  }

  private fun applyInputType() {
    binding.inputText.inputType = inputType
    // The reveal button shows only when the variation of inputType is this value. Any other
    // variation takes the plain branch.
    if ((inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
      binding.revealPasswordButton.visibility = View.VISIBLE
      binding.revealPasswordButton.setOnClickListener { togglePasswordReveal() }
      if (passwordRevealed) {
        binding.inputText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        binding.revealPasswordButton.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.arg_password_visible_on)
        )
      } else {
        binding.inputText.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.revealPasswordButton.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.arg_password_visible_off)
        )
      }
    } else {
      // Other variations drop any masking and hide the button.
      binding.inputText.transformationMethod = null
      binding.revealPasswordButton.visibility = View.GONE
    }
  }

  /**
   * Binds the layout before reading attributes because the hint setter writes to binding.
   * applyInputType runs here only when the password attribute is true.
   */
  private fun initViews(attrs: AttributeSet?) {
    binding = FloatingHintEditTextBinding.bind(inflate(context, R.layout.arg_floating_hint_edit_text, this))
    val attributes = context.obtainStyledAttributes(
        attrs,
        R.styleable.BelsaroFloatingHintEditText,
        0,
        0,
    )
    hint = attributes.getString(R.styleable.BelsaroFloatingHintEditText_arg_hint) ?: ""
    if (attributes.getBoolean(R.styleable.BelsaroFloatingHintEditText_arg_password_input, false)) {
      // This value carries the password variation, so the setter shows the reveal button with the
      // text masked unless passwordRevealed is set.
      inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    attributes.recycle()
  }

  /**
   * Target values for one hint state: alphas, translationY offsets in pixels, and millisecond
   * timings that animateHint uses only when doAnimations is true.
   */
  interface HintAnimationSpec {
    fun hintAlpha(): Float
    fun floatingHintTranslationY(): Float
    fun placeholderTranslationY(): Float
    fun placeholderAlpha(): Float
    fun hintDisappearDuration(): Long
    fun placeholderAppearDuration(): Long
    fun placeholderAppearDelay(): Long
    fun inputTranslationY(): Float
  }

  /**
   * Focus or any text wins, then an error with empty text, then the resting state. Example: an
   * unfocused, empty field with errorText picks HintFullAnimation, and focusing it picks
   * HintTopAnimation.
   */
  private fun animateHint(doAnimations: Boolean) {
    // Each animator gets only an end value, so after a cancel the new ones start from wherever the
    // views stopped.
    hintAnimatorSet?.cancel()
    val hintSpec =
        if (isSelected || inputtedText.isNotEmpty()) {
          hintPresentationAnim
        } else if (errorText != null && inputtedText.isEmpty()) {
          placeholderWithErrorPresentationAnim
        } else {
          hintHidingAnim
        }
    val floatingHintTransA =
        ObjectAnimator.ofFloat(
            binding.floatingInputHint,
            TRANSLATION_Y,
            hintSpec.floatingHintTranslationY(),
        )
        .apply { duration = if (doAnimations) hintAnimationDuration else 0 }
    // The input and placeholder offsets snap with zero duration, so only the hint slide and the
    // two fades are visible.
    val inputTextTransA =
        ObjectAnimator.ofFloat(
            binding.inputText,
            TRANSLATION_Y,
            hintSpec.inputTranslationY(),
        )
            .apply { duration = 0 }
    val hintAlphaA =
        ObjectAnimator.ofFloat(
            binding.floatingInputHint,
            ALPHA,
            hintSpec.hintAlpha(),
        )
            .apply {
              duration =
                  if (doAnimations) {
                    hintSpec.hintDisappearDuration()
                  } else 0
            }
    val placeholderTransA =
        ObjectAnimator.ofFloat(
            binding.inputPlaceholder,
            TRANSLATION_Y,
            hintSpec.placeholderTranslationY(),
        )
            .apply { duration = 0 }
    val placeholderAlphaA =
        ObjectAnimator.ofFloat(
            binding.inputPlaceholder,
            ALPHA,
            hintSpec.placeholderAlpha(),
        )
            .apply {
              // With doAnimations false, every duration and delay is zero, so the views jump
              // straight to their targets.
              startDelay = if (doAnimations) hintSpec.placeholderAppearDelay() else 0
              duration =
                  if (doAnimations) {
                    hintSpec.placeholderAppearDuration()
                  } else 0
            }

    // Separate play calls with no ordering start all five together; only the placeholder's start
    // delay adds sequence.
    hintAnimatorSet =
        AnimatorSet().apply {
          play(floatingHintTransA)
          play(inputTextTransA)
          play(hintAlphaA)
          play(placeholderTransA)
          play(placeholderAlphaA)
          start()
        }
  }

  /**
   * The listener gets the new state after the transformation is swapped, and the caret then goes
   * after the last character.
   */
  private fun togglePasswordReveal() {
    val toggled = this.passwordRevealed.not()
    setPasswordRevealed(toggled)
    passwordDisplayChangeListener?.let { it(toggled) }
    binding.inputText.setSelection(inputtedText.length)
  }

  /**
   * Error with an empty field: the hint moves down by the root height minus 4 and is transparent,
   * and the placeholder fades out over 400 ms after 33 ms. Example: height 120 puts the hint at
   * 116, the placeholder at 56 and the input at 120.
   */
  private class HintFullAnimation(private val context: BelsaroFloatingHintEditText) :
      HintAnimationSpec {
    override fun hintAlpha(): Float = 0f

    /**
     * The root height is read at call time, so it is 0 before the first layout.
     */
    override fun floatingHintTranslationY(): Float =
        (context.binding.root.height).toFloat() + -4f

    override fun placeholderTranslationY(): Float =
        (context.binding.root.height / 2).toFloat() + -4f

    override fun placeholderAlpha(): Float = 0f

    override fun hintDisappearDuration(): Long = 0

    override fun placeholderAppearDuration(): Long = 400

    override fun placeholderAppearDelay(): Long = 33

    override fun inputTranslationY(): Float =
        (context.binding.root.height).toFloat()
  }

  /**
   * Focused or filled field: the hint returns to offset 0 and fades in over 400 ms, the
   * placeholder hides at once, and the input shifts by the root height.
   */
  private class HintTopAnimation(private val context: BelsaroFloatingHintEditText) :
      HintAnimationSpec {
    override fun hintAlpha(): Float = 1f

    override fun floatingHintTranslationY(): Float = 0f

    override fun placeholderTranslationY(): Float = 0f

    override fun placeholderAlpha(): Float = 0f

    override fun hintDisappearDuration(): Long = 400

    override fun placeholderAppearDuration(): Long = 0

    override fun placeholderAppearDelay(): Long = 0

    override fun inputTranslationY(): Float =
        (context.binding.root.height).toFloat()
  }

  /** The animation should just delay appearing the placeholder until the hint is hidden offscreen */
  private class PlaceholderTiming(private val context: BelsaroFloatingHintEditText) :
      HintAnimationSpec {
    /**
     * Resting state: the hint slides down by the root height and fades out. Example: with a
     * duration of 250, both hint animations end at 250 ms, and the placeholder snaps to full alpha
     * then, since its appear duration is zero.
     */
    override fun hintAlpha(): Float = 0f

    override fun floatingHintTranslationY(): Float =
        (context.binding.root.height).toFloat()

    override fun placeholderAlpha(): Float = 1f

    override fun placeholderTranslationY(): Float = 0f

    override fun hintDisappearDuration(): Long = context.hintAnimationDuration

    override fun placeholderAppearDuration(): Long = 0

    override fun placeholderAppearDelay(): Long = context.hintAnimationDuration

    override fun inputTranslationY(): Float = 0f
  }
}
