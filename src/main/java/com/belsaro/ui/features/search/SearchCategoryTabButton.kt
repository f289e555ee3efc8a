package com.belsaro.ui.features.search

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belsaro.R
import com.belsaro.databinding.TitleUnderlineBinding
import com.google.android.material.animation.ArgbEvaluatorCompat

internal class SearchCategoryTabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Represents a [SearchCategoryTabButton]'s state. Controlling the state will programmatically control the
     * state of the button. i.e. what animation is displayed as well as what the underline looks like.
     */
    enum class SearchCategoryTabButtonState {
        // The button is in an inactive state.
        IDLE,

        // The button is in an active state.
        SELECTED
    }

    @VisibleForTesting
    internal val binding: TitleUnderlineBinding

    /**
     * Represents this button's current [SearchCategoryTabButtonState]. This state can be controlled
     * to programmatically animate the button's state transition.
     */
    var state: SearchCategoryTabButtonState = SearchCategoryTabButtonState.IDLE
        set(value) {
            field = value
            animateToState()
        }

    /**
     * Represents this button's title/label text.
     */
    var text: String = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    private val dp: Float by lazy { context.resources.getDimension(R.dimen.arg_1dp) }

    init {
        val attr = context.obtainStyledAttributes(
            attrs,
            R.styleable.BelsaroSearchCategoryTabButton,
            defStyleAttr,
            0
        )
        val initialTitle = attr.getString(R.styleable.BelsaroSearchCategoryTabButton_arg_search_category_tab_title)
        attr.recycle()

        // The binding must exist before the title is applied, because the text setter writes to
        // binding.title.
        binding = TitleUnderlineBinding
            .bind(inflate(context, R.layout.arg_search_category_tab_button, this))

        initialTitle?.let { text = it }

        // Initialize our view with the default state
        animateToState()
    }

    /**
     * Updates this view to expand the underline/change the visibility of the divider along with the
     * midtones on the title text so that it remains readable.
     */
    private fun animateToState() {
        // Each state animates from the other state's look. Underline alpha has no start value, so
        // it animates from its present alpha.
        val currentTitleColor = when (state) {
            SearchCategoryTabButtonState.IDLE -> R.color.arg_misty80
            SearchCategoryTabButtonState.SELECTED -> R.color.arg_colorGrayTransparent40
        }
        val targetTitleColor = when (state) {
            SearchCategoryTabButtonState.IDLE -> R.color.arg_colorGrayTransparent40
            SearchCategoryTabButtonState.SELECTED -> R.color.arg_misty80
        }
        val targetUnderlineAlpha = when (state) {
            SearchCategoryTabButtonState.IDLE -> 0F
            SearchCategoryTabButtonState.SELECTED -> 1F
        }
        // IDLE shrinks the underline from the title width to 25dp, and SELECTED grows it back. If
        // arg_1dp resolves to 3px, 25dp is 75px; toInt truncates fractions.
        val currentUnderlineWidth = when (state) {
            // Before layout the title width is 0.
            SearchCategoryTabButtonState.IDLE -> binding.title.width
            SearchCategoryTabButtonState.SELECTED -> (dp * 25f).toInt()
        }
        val targetUnderlineWidth = when (state) {
            SearchCategoryTabButtonState.IDLE -> (dp * 25f).toInt()
            SearchCategoryTabButtonState.SELECTED -> binding.title.width
        }

        playStateAnimation(
            currentTextColor = currentTitleColor,
            targetTextColor = targetTitleColor,
            targetUnderlineAlpha = targetUnderlineAlpha,
            currentUnderlineWidth = currentUnderlineWidth,
            targetUnderlineWidth = targetUnderlineWidth
        )
    }

    @VisibleForTesting
    internal fun playStateAnimation(
        currentTextColor: Int,
        targetTextColor: Int,
        targetUnderlineAlpha: Float,
        currentUnderlineWidth: Int,
        targetUnderlineWidth: Int
    ) {
        val textColorAnimator = ValueAnimator
            .ofObject(
                ArgbEvaluatorCompat(),
                ContextCompat.getColor(context, currentTextColor),
                ContextCompat.getColor(context, targetTextColor)
            ).apply { addUpdateListener(::applyAnimatedTextColor) }

        val underlineVisibilityAnimator = ObjectAnimator
            .ofFloat(binding.underline, View.ALPHA, targetUnderlineAlpha)

        val underlineWidthAnimator = ValueAnimator
            .ofInt(currentUnderlineWidth, targetUnderlineWidth)
            .apply { addUpdateListener(::applyAnimatedWidth) }

        // Add each animator to our set
        val animatorSet = AnimatorSet()
        // Each animator is played separately, so all three start together and share the duration
        // and interpolator.
        animatorSet.play(textColorAnimator)
        animatorSet.play(underlineVisibilityAnimator)
        animatorSet.play(underlineWidthAnimator)
        // Before the first layout the duration is 0, so the state from init is applied at once
        // instead of visibly animating.
        animatorSet.duration = if (isLaidOut) 200L else 0L

        animatorSet.interpolator = PathInterpolator(0.3F, 0.1F, 0.3F, 1f)

        animatorSet.start()
    }

    @Suppress("Unused")
    private fun applyAnimatedTextColor(animator: ValueAnimator) {
        binding.title.setTextColor(animator.animatedValue as Int)
    }

    @Suppress("Unused")
    private fun applyAnimatedWidth(animator: ValueAnimator) {
        // The layout params are changed in place, and the new width takes effect only after
        // requestLayout.
        binding.underline.layoutParams
            .apply { width = animator.animatedValue as Int }
            .also { binding.underline.requestLayout() }
    }
}
