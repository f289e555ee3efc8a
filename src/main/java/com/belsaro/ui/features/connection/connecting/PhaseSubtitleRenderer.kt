/*
 * Restyles the title and subtitle views from the phase's color, size and font resources on every
 * call. It then rebuilds the subtitle text so that its width stays constant as the dot count
 * changes from tick to tick.
 */
package com.belsaro.ui.features.connection.connecting

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belsaro.common.extensions.resolveText
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.ui.model.LoaderAnimationPhase

/**
 * Renders a single animation tick: applies the matching phase's title/subtitle styles
 * and composes the subtitle as "<phase text><visible dots><transparent dots>", with
 * three dots in total.
 */
internal class PhaseSubtitleRenderer(
    private val fragment: LinkItemConnectingFragment,
) : (Pair<LoaderAnimationPhase, Int>) -> Unit {

    override fun invoke(message: Pair<LoaderAnimationPhase, Int>) {
        // visibleDots must stay within 0..3. Above 3, the count 3 - visibleDots is negative, and
        // String.repeat throws IllegalArgumentException.
        val (loaderConfig, visibleDots) = message
        val binding = fragment.binding
        binding.connectingTitle.apply {
            setLocalizedText(fragment.requireContext(), loaderConfig.title.text)
            setTextColor(ContextCompat.getColor(fragment.requireContext(), loaderConfig.title.textColorRes))
            // The unit is raw pixels because getDimension already returns the resource converted
            // to pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.requireContext().resources.getDimension(loaderConfig.title.textSizeRes))
            typeface = ResourcesCompat.getFont(fragment.requireContext(), loaderConfig.title.typefaceRes)
        }
        binding.connectingSubtitle.apply {
            setTextColor(ContextCompat.getColor(fragment.requireContext(), loaderConfig.subtitle.textColorRes))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.requireContext().resources.getDimension(loaderConfig.subtitle.textSizeRes))
            typeface = ResourcesCompat.getFont(fragment.requireContext(), loaderConfig.subtitle.typefaceRes)
        }
        // A new builder is made on each tick, so spans from the previous phase never carry over.
        val spannable = SpannableStringBuilder()
            .append(
                listOf(
                    fragment.requireContext().resolveText(loaderConfig.subtitle.text),
                    ".".repeat(visibleDots)
                ).joinToString("")
            )
            .apply {
                // Argument order matters here: length is read before append runs. That makes the
                // start the end of the text plus visible dots, and the end the length after the
                // transparent dots. Example: with text "Connecting" (10 chars) and visibleDots 1,
                // the text is 11 chars, the start is 11, and appending ".." gives an end of 13.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            android.R.color.transparent
                        )
                    ),
                    length,
                    append(".".repeat(3 - visibleDots)).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
        binding.connectingSubtitle.text = spannable
    }
}
