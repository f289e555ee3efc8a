/*
 * Sets up the options list of the custom behavior screen as a function object that receives the
 * loaded options. Each call installs an adapter wired with selection tracking, submit, info-sheet
 * and item-selected actions, plus a linear layout manager and 12 px spacing. It then waits for the
 * fragment's first layout to hide the spinner and grow the content container to the list's
 * measured height.
 */
package com.belsaro.ui.features.search.custombehavior

import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsaro.data.network.responses.LinkItemCustomBehaviorSetting
import com.belsaro.databinding.ArgFragmentLinkItemCustomBehaviorBinding
import com.belsaro.extension.px
import com.belsaro.ui.components.SpacingItemDecoration
import com.belsaro.ui.utils.onFirstLayout

internal class OptionsListSetup(
    private val fragment: LinkItemCustomBehaviorFragment,
    private val behaviorType: String,
    private val binding: ArgFragmentLinkItemCustomBehaviorBinding,
) : (List<LinkItemCustomBehaviorSetting.Option>) -> Unit {
    /**
     * The adapter is set on the fragment's own binding, while the spinner and height animation use
     * the binding passed to the constructor.
     */
    override fun invoke(options: List<LinkItemCustomBehaviorSetting.Option>) {
        fragment.binding.optionsList.apply {
            adapter = LinkItemCustomBehaviorFragment.LinkOptionsAdapter(
                options,
                OptionSelectedTracker(fragment, behaviorType),
                SubmitBehaviorAction(fragment),
                ShowInfoSheetAction(fragment),
                ItemSelectedHandler(fragment),
            )
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(12.px))
        }

        // Hide the spinner and expand the content from its current height to the list's measured height
        val isLaidOut = fragment.binding.root.isLaidOut
        fragment.onFirstLayout {
            binding.spinner.isVisible = false
            // Read only inside the first-layout callback, because measuredHeight is meaningful
            // only after a measure pass.
            val targetHeight = binding.optionsList.measuredHeight
            val startHeight = binding.content.layoutParams.height

            // Each frame writes the animated value into the layout params and requests a layout.
            // For example, going from 300 to 900 over 200 ms resizes the container on every frame.
            ValueAnimator.ofInt(startHeight, targetHeight).apply {
                addUpdateListener { animator ->
                    binding.content.layoutParams.height = animator.animatedValue as Int
                    binding.content.requestLayout()
                }
                // Cubic Bézier with control points (0.3, 0.1) and (0.3, 1): a slow start, then
                // easing into the final height.
                interpolator = PathInterpolator(0.3f, 0.1f, 0.3f, 1f)
                duration = if (isLaidOut) 200 else 0
                start()
            }
        }
    }
}
