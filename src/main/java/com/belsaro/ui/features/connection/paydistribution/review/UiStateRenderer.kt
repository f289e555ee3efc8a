/*
 * Applies a review UiState to the fragment's views. The title, info and button texts come from the
 * state; the card progress and success strings and the card icon are fixed. It shows the
 * entire-paycheck box and fills the destination labels, then sets up the primary button and
 * reports the settings as opened without an edit button.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import androidx.core.view.isVisible
import com.belsaro.R
import com.belsaro.common.extensions.resolveText
import com.belsaro.common.extensions.setLocalizedText

internal class UiStateRenderer(
    private val fragment: PayDistributionEntireAllocFragment,
) : (PayDistributionReviewViewModel.UiState) -> Unit {
    override fun invoke(state: PayDistributionReviewViewModel.UiState) {
        val binding = fragment.binding
        val context = fragment.requireContext()
        binding.titleLabel.setLocalizedText(context, state.titleText)
        binding.progressLabel.setText(
            R.string.arg_dds_entire_allocation_cards_progress,
        )
        binding.successTitleLabel.setText(
            R.string.arg_dds_entire_allocation_cards_success_title,
        )
        binding.infoLabel.setLocalizedText(context, state.infoText)
        binding.bigButton.text = context.resolveText(state.ctaButtonText)
        binding.logoImage.setImageResource(R.drawable.arg_ic_card)
        binding.entirePaycheckBox.isVisible = true
        binding.entirePaycheckBoxBackground.isVisible = true
        binding.entireAllocLabel.text = state.entireAllocText
        binding.destinationLabel.text = state.destinationText
        // A null destination number hides the number label. Otherwise the label shows the number
        // and becomes visible.
        state.destinationNumber?.let {
            binding.dstNumLabel.text = it
            binding.dstNumLabel.isVisible = true
        } ?: run { binding.dstNumLabel.isVisible = false }
        fragment.setupPrimaryButton()
        fragment.trackSettingsOpened(shouldDisplayEditButton = false)
    }
}
