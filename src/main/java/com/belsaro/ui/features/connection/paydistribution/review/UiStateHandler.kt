/*
 * Reacts to connection states for the entire-allocation fragment: it dismisses the connecting
 * sheet, hides the chip, then reloads, opens MFA, finishes, or opens entire allocation, depending
 * on the special case. Two shared refs persist across calls: handled blocks further processing
 * until the fragment is loading, and shouldAnimate turns off the progress animation once MFA
 * opens. A handled state cancels the submit job and, if allowed, animates the progress bar.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.common.extensions.locationOnScreen
import com.belsaro.ui.features.common.CommonAllocationViewModel
import com.belsaro.ui.model.SpecialCaseState
import com.belsaro.ui.navigateSlideInFromRight
import kotlinx.coroutines.launch

private class UiStateHandler(
    private val handled: kotlin.jvm.internal.Ref.BooleanRef,
    private val fragment: PayDistributionEntireAllocFragment,
    private val shouldAnimate: kotlin.jvm.internal.Ref.BooleanRef,
) : (CommonAllocationViewModel.ConnectionState) -> Unit {
    override fun invoke(state: CommonAllocationViewModel.ConnectionState) {
        // Processes a state only when it hasn't been handled yet or the fragment is loading again,
        // as it is after PendingStatusDelayJob.
        if (handled.element.not() || fragment.isLoading) {
            fragment.parentFragmentManager.findFragmentByTag("ConnectingActionSheet")
                ?.let { sheet ->
                    (sheet as com.google.android.material.bottomsheet.BottomSheetDialogFragment)
                        .dismissAllowingStateLoss()
                }
            fragment.binding.chip.visibility = View.GONE
            when (state.specialCase) {
                SpecialCaseState.Initial -> {
                    fragment.parentFragmentManager.findFragmentByTag("ConnectingActionSheet")
                        ?.let { sheet ->
                            (sheet as com.google.android.material.bottomsheet.BottomSheetDialogFragment)
                                .dismissAllowingStateLoss()
                        }
                    // Marked as handled so later states don't schedule another reload while the
                    // fragment isn't loading.
                    handled.element = true
                    fragment.lifecycleScope.launch {
                        ReloadAfterDelay(fragment).reload()
                    }
                }
                SpecialCaseState.Failure -> {
                    handled.element = true
                    // Set before navigating so the animation check below is skipped.
                    shouldAnimate.element = false
                    // The bundle's second value is the progress animator's current value, or 0
                    // when there is no animator.
                    fragment.findNavController().navigateSlideInFromRight(
                        R.id.linkItemMfaFragment,
                        bundleOf(
                            "PayDistributionEntireAllocProgress" to fragment.binding.let { b ->
                                PayDistributionEntireAllocProgress(
                                    // Distance from the bottom of the navigation bar to the content box.
                                    locationOnScreen(b.container).y -
                                        (locationOnScreen(b.navigationBar).y + b.navigationBar.measuredHeight),
                                    (fragment.progressAnimator?.animatedValue ?: 0f) as Float,
                                )
                            },
                        ),
                    )
                }
                is SpecialCaseState.Success -> {
                    // Success leaves handled false, so the next state is processed too and no
                    // cancel or animation follows.
                    handled.element = false
                    fragment.finishAllocation()
                }
                SpecialCaseState.Empty -> {
                    handled.element = true
                    fragment.lifecycleScope.launch {
                        NavigateToEntireAllocAfterDelay(state, fragment).navigate()
                    }
                }
                SpecialCaseState.Loading -> {
                    // No action while loading.
                }
            }
            // This also runs for Loading when an earlier state already set handled.
            if (handled.element) {
                fragment.submitJob?.cancel()
            }
            if (handled.element && shouldAnimate.element) {
                // Starts from the bottom divider's current layout width.
                fragment.animateProgressBar(
                    startWidth = fragment.binding.bottomDivider.layoutParams.width.toFloat(),
                )
            }
        }
    }
}
