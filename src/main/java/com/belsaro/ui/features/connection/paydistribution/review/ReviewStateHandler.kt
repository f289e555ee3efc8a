/*
 * Binds a UiState onto the fragment's views as a plain function, so it can serve wherever a
 * (UiState) -> Unit observer is expected. Texts are set on every call. Editable states go to the
 * fragment's bindUiState, and other states fill the entire-paycheck box and set up the primary
 * button. trackSettingsOpened runs in both branches.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belsaro.R
import com.belsaro.common.extensions.resolveText
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionReviewViewModel2.UiState

internal class ReviewStateHandler(
  private val fragment: PayDistributionEntireAllocFragment,
) : (UiState) -> Unit {
  override fun invoke(uiState: UiState) {
    with(fragment) {
      binding.titleLabel.setLocalizedText(requireContext(), uiState.titleText)
      binding.progressLabel.setText(R.string.arg_dds_entire_allocation_default_progress)
      binding.successTitleLabel.setText(R.string.arg_dds_entire_allocation_default_success_title)

      // A null info text skips the call and leaves the label's current text in place.
      uiState.infoText?.let { binding.infoLabel.setLocalizedText(requireContext(), it) }
      uiState.successInfoText?.let { binding.successInfoLabel.setLocalizedText(requireContext(), it) }
      binding.bigButton.text = requireContext().resolveText(uiState.ctaButtonText)

      if (uiState.canSettingsBeEdited) {
        bindUiState(uiState)
      } else {
        binding.entirePaycheckBox.isVisible = true
        binding.entirePaycheckBoxBackground.isVisible = true
        binding.entireAllocLabel.text = uiState.entireAllocText
        binding.destinationLabel.text = uiState.destinationText
        // The number label is shown only when a number exists; otherwise it is set to GONE, so it
        // takes no space.
        uiState.destinationNumber?.let {
          binding.dstNumLabel.text = it
          binding.dstNumLabel.isVisible = true
        } ?: run {
          binding.dstNumLabel.isGone = true
        }

        setupPrimaryButton()
      }
      trackSettingsOpened(uiState.canSettingsBeEdited)
    }
  }
}
