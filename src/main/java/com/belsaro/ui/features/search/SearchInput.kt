/*
 * Wraps a text field and a clear button in a search box whose width and vertical padding animate
 * between two sizes as it gains or loses focus or text. It reports text, focus and clear events to
 * optional callbacks and to analytics. The view is its own input's focus listener and text
 * watcher, and both paths end in updateExpanded, which updates isExpanded and runs startAnimation.
 * The two target widths are captured only in the first layout pass, so text changes skip layout
 * updates until then, and that first onLayout applies the initial state with a zero-length
 * animation.
 */
package com.belsaro.ui.features.search

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.showKeyboard
import com.belsaro.databinding.InputFieldBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.extension.dpToPx
import org.koin.core.component.inject

internal class SearchInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    View.OnFocusChangeListener,
    TextWatcher,
    BelsaroComponent {

    /**
     * Analytics tracker supplied through Koin injection; used for the focus and clear events.
     */
    private val trackEventManager: LinkEventTracker by inject()

    private val binding: InputFieldBinding
    /**
     * Target widths in pixels; both stay zero until the first onLayout fills them, and
     * startAnimation animates between them.
     */
    private var narrowWidth = 0
    private var fullWidth = 0
    /**
     * Updated before each animation starts, so startAnimation reads the new state when choosing
     * start and end values.
     */
    private var isExpanded = false
    /**
     * When true, the first layout applies the expanded state whatever the focus or text, instead
     * of deciding from them.
     */
    var forceNoFocusFlash = false

    /**
     * Setting the text goes through this view's TextWatcher, so onTextChanged fires just as it
     * does for typing.
     */
    var text: String
        get() {
            return binding.input.text.toString()
        }
        set(value: String) {
            binding.input.setText(value)
        }

    var onTextChanged: ((String) -> Unit)? = null
    var onFocusChanged: ((Boolean) -> Unit)? = null
    var onClear: ((Boolean) -> Unit)? = null

    init {

        binding = InputFieldBinding.bind(inflate(context, R.layout.arg_search_input, this))

        binding.clear.setOnClickListener { onClearClicked(it) }

        binding.input.onFocusChangeListener = this
        binding.input.addTextChangedListener(this)
        binding.input.setOnClickListener { onInputClicked(it) }
    }

    private fun onInputClicked(view: View) {
        trackEventManager.analytics.track(ActionEvent.SEARCH_FOCUS, emptyMap<String, Any>())
    }

    /**
     * requestFocus can route through onFocusChange and callOnClick runs onInputClicked, and each
     * of these tracks SEARCH_FOCUS; the keyboard is then shown explicitly.
     */
    fun focusInput() {
        binding.input.apply {
            requestFocus()
            callOnClick()
            showKeyboard()
        }
    }

    /**
     * Expansion is re-evaluated first, logging and the keyboard happen only on gaining focus, and
     * onFocusChanged then receives the new focus state.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        updateExpanded()

        if (hasFocus) {
            trackEventManager.analytics.track(ActionEvent.SEARCH_FOCUS, emptyMap<String, Any>())
            binding.input.showKeyboard()
        }

        onFocusChanged?.invoke(hasFocus)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Widths are only measured during the first layout pass
        if (isLaidOut) {
            return
        }

        // Example for narrowWidth: a 1080 px root at density 3 gives 1080 - 216 * 2 = 648 px.
        fullWidth = binding.input.width
        narrowWidth = binding.root.width - 72.dpToPx() * 2
        // forceExpand only has an effect when forceNoFocusFlash is set; since the view is not yet
        // laid out, startAnimation uses a 0 ms duration, so the box takes its size at once.
        updateExpanded(true)
        updateInputPadding()
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null) {
            return
        }
        // The callback fires even before layout; padding and expansion wait for onLayout, which
        // applies both itself.
        onTextChanged?.invoke(s.toString())
        if (isLaidOut) {
            updateInputPadding()
            updateExpanded()
        }
    }

    private fun onClearClicked(v: View) {
        // Clearing runs onTextChanged first, so that callback gets an empty string and the box may
        // collapse before onClear learns whether the input still has focus.
        binding.input.text.clear()
        trackEventManager.analytics.track(ActionEvent.SEARCH_CLEARED, emptyMap<String, Any>())
        onClear?.invoke(binding.input.isFocused)
    }

    /**
     * Width and vertical padding animate together: when isExpanded is true the width goes from
     * fullWidth to narrowWidth and the top and bottom padding from 12dp to 15dp (36 to 45 px at
     * density 3), and the reverse when it is false.
     */
    private fun startAnimation() {
        AnimatorSet().apply {
            val widthAnimator = ValueAnimator.ofInt(
                if (isExpanded) fullWidth else narrowWidth,
                if (isExpanded) narrowWidth else fullWidth
            ).apply {
                addUpdateListener {
                    binding.input.apply {
                        // The layout params are reassigned rather than only mutated, so each
                        // frame's new width goes through setLayoutParams and requests a layout.
                        layoutParams =
                            (layoutParams as ConstraintLayout.LayoutParams).also { params ->
                                params.width = (it.animatedValue as Int)
                            }
                    }
                }
            }
            play(widthAnimator)


            val paddingAnimator = ValueAnimator.ofInt(
                if (isExpanded) 12.dpToPx() else 15.dpToPx(),
                if (isExpanded) 15.dpToPx() else 12.dpToPx()
            ).apply {
                addUpdateListener {
                    binding.input.apply {
                        setPadding(
                            paddingLeft,
                            it.animatedValue as Int,
                            paddingRight,
                            it.animatedValue as Int
                        )
                    }
                }
            }
            play(paddingAnimator)

            // Before the first layout completes, the set ends at once and jumps straight to the
            // end values.
            duration = if (isLaidOut) {
                300
            } else {
                0
            }
            interpolator = PathInterpolator(0.3f, 0.1f, 0.3f, 1f)
            start()
        }
    }

    /**
     * The box expands while the input is focused or holds text; an animation runs only when that
     * outcome differs from isExpanded, so repeated calls with the same state do nothing.
     */
    private fun updateExpanded(forceExpand: Boolean = false) {
        if (forceExpand && forceNoFocusFlash) {
            isExpanded = true
            startAnimation()
            return
        }

        val shouldExpand = binding.input.isFocused || !binding.input.text.isNullOrEmpty()
        if (shouldExpand != isExpanded) {
            isExpanded = shouldExpand
            startAnimation()
        }
    }

    private fun updateInputPadding() {
        // The right padding is 45dp while text is present and the clear button is shown, and 20dp
        // with the button gone when the field is empty; the other sides keep their current values.
        val shouldPad = text.isNotEmpty()
        binding.input.updatePadding(
            top = binding.input.paddingTop,
            bottom = binding.input.paddingBottom,
            left = binding.input.paddingLeft,
            right = if (shouldPad) {
                45.dpToPx()
            } else {
                20.dpToPx()
            },
        )
        binding.clear.visibility = if (shouldPad) View.VISIBLE else View.GONE
    }
}
