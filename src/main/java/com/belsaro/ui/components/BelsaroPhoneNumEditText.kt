/*
 * Builds a phone number field from a country selector and an input, and reports the typed number
 * as a digits-only string prefixed by the country dial code. setCountry sets that dial code, loads
 * a flag image and swaps in a formatting watcher for the region. InputTextWatcher then joins the
 * dial code with the typed text and calls the value listener. The hint and validationErrorText
 * share the floating label: an error text, while set, wins over the hint and switches the
 * background to the red drawable. setText strips the dial code before showing a number, so it
 * needs setCountry first for the prefix to be removed.
 */
package com.belsaro.ui.components

import android.content.Context
import android.graphics.Paint
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belsaro.R
import com.belsaro.databinding.PhoneInputBinding
import com.belsaro.ui.utils.ImageLoadListener
import com.bumptech.glide.Glide
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Provides a phone number input field.
 */
class BelsaroPhoneNumEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface LocaleButtonClickListener {
        fun onClick()
    }

    /**
     * Input text watcher for the country phone number input.
     */
    private class InputTextWatcher(val binding: PhoneInputBinding, val editText: BelsaroPhoneNumEditText) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // When the field holds exactly the text last passed to setText, the change counts as
            // programmatic and the listener is not called.
            if ((binding.inputText.text?.toString() ?: "") == editText.text) return

            // For example, dial code "+44" and input " 7911 123-456 " trim and drop non-digits to
            // "+447911123456"; a blank input reports an empty string.
            val trimmedText = (editText.binding.inputText.text ?: "").trim()
            val value = when (trimmedText.isNotEmpty()) {
                true -> "${editText.countryDialCode}${trimmedText.toString().replace("[^0-9]".toRegex(), "")}"
                false -> ""
            }
            editText.valueChangeListener?.invoke(value)
        }

    }

    private val binding = PhoneInputBinding.bind(View.inflate(context, R.layout.arg_phone_num_edit_text, this))

    /**
     * Provides the hint text of our edit text field.
     */
    var hint = ""
        set(value) {
            field = value
            // While an error text is set, the label keeps showing it in red, so a new hint is only
            // stored until the error is cleared.
            if (validationErrorText != null) {
                binding.floatingInputHint.setTextColor(ContextCompat.getColor(context, R.color.arg_colorRed60))
                binding.floatingInputHint.text = validationErrorText
                setBackground(true)
            } else {
                binding.floatingInputHint.setTextColor(
                    ContextCompat.getColor(context, R.color.arg_colorGrayTransparent40)
                )
                binding.floatingInputHint.text = value
                setBackground(false)
            }
        }

    /**
     * Provides the accessibility id of the phone number input field.
     */
    fun getInputContentDescription(): CharSequence = binding.inputText.contentDescription

    /**
     * Sets the accessibility id of the phone number input field.
     */
    fun setInputContentDescription(contentDes: CharSequence) {
        binding.inputText.contentDescription = contentDes
    }

    private var localeButtonClickListener: LocaleButtonClickListener? = null
    private var valueChangeListener: ((String) -> Unit)? = null
    private var focusListener: (() -> Unit)? = null
    private var blurListener: (() -> Unit)? = null

    fun setLocaleButtonClickListener(listener: LocaleButtonClickListener) {
        localeButtonClickListener = listener
    }

    fun setValueChangeListener(listener: (String) -> Unit) {
        valueChangeListener = listener
    }

    fun setOnFocusListener(listener: () -> Unit) {
        focusListener = listener
    }

    fun setOnBlurListener(listener: () -> Unit) {
        blurListener = listener
    }

    private var text: String = ""

    fun setText(text: String) {
        // removePrefix changes the text only when it starts with the dial code; before setCountry
        // the code is empty and the text is kept whole.
        this.text = text.removePrefix(countryDialCode)
        binding.inputText.setText(this.text)
    }

    /**
     * Toggles the background of the input field by an error state detected on an error text given.
     */
    var validationErrorText: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.floatingInputHint.setTextColor(ContextCompat.getColor(context, R.color.arg_colorRed60))
                binding.floatingInputHint.text = value
                setBackground(true)
            } else {
                binding.floatingInputHint.setTextColor(
                    ContextCompat.getColor(context, R.color.arg_colorGrayTransparent40)
                )
                // Clearing the error puts the stored hint back in the label.
                binding.floatingInputHint.text = hint
                setBackground(false)
            }
        }

    private var phoneNumberWatcher: PhoneNumberFormattingTextWatcher? = null
    /**
     * Empty until setCountry runs, so values reported before then carry no prefix.
     */
    private var countryDialCode = ""

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BelsaroFloatingHintEditText, 0, 0).apply {
            val hintText = getString(R.styleable.BelsaroFloatingHintEditText_arg_hint)
            // Assigning through the setter also picks the label color and background;
            // validationErrorText is still null here, so the normal style is applied.
            hint = hintText.orEmpty()
            recycle()
        }
    }

    private fun setBackground(isError: Boolean) {
        background = ResourcesCompat.getDrawable(
            resources,
            if (isError) R.drawable.arg_input_red_background else R.drawable.arg_input_background,
            null
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Applies the non-error background once the view is inflated.
        setBackground(false)

        binding.inputText.apply {
            paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        }

        //click callback
        binding.localeButton.setOnClickListener { localeButtonClickListener?.onClick() }

        // Focus drives isSelected, which through setSelected clears the placeholder while focused
        // and restores it on blur.
        binding.inputText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) focusListener?.invoke()
            else blurListener?.invoke()
            isSelected = hasFocus;
        }

        //text change callback
        binding.inputText.addTextChangedListener(InputTextWatcher(binding, this))

        // Sets the first placeholder from the current selection; setSelected keeps it in step
        // afterwards.
        binding.inputText.hint =
            if (isSelected) "" else context.getString(R.string.arg_general_phone_input_hint)
    }

    /**
     * Sets the country dial code and a [PhoneNumberFormattingTextWatcher] for the country to the phone number field
     * and updates the country flag icon of the field.
     */
    fun setCountry(countryCode: String) {
        // getCountryCodeForRegion maps a region such as "GB" to 44, giving "+44"; for a region it
        // does not know it returns 0, giving "+0".
        countryDialCode = "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)}"
        binding.localePhoneCode.text = countryDialCode

        // The flag image is requested with the country code exactly as passed in.
        Glide.with(binding.localeIcon)
            .load("https://res.cloudinary.com/example-media/image/upload/d_placeholder.png,q_auto/country-flags/$countryCode.png")
            .listener(ImageLoadListener(null, null))
            .into(binding.localeIcon)

        // Only one formatting watcher is kept: the previous region's watcher is removed before the
        // new one is added, so switching countries does not stack formatters.
        phoneNumberWatcher?.let { binding.inputText.removeTextChangedListener(it) }
        val watcher = PhoneNumberFormattingTextWatcher(countryCode)
        binding.inputText.addTextChangedListener(watcher)
        phoneNumberWatcher = watcher
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling the container alone does not disable its children, so the inner input is
        // switched as well.
        binding.inputText.isEnabled = enabled
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.inputText.hint =
            if (isSelected) "" else context.getString(R.string.arg_general_phone_input_hint)
    }
}
