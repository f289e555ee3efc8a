/*
 * Immutable state for the success screen. SuccessStateMapper fills partialError only for a partial
 * result, with separate success and failure titles and the failure reason shown on the error
 * details screen.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import com.belsaro.ui.global.models.UiText

internal data class PayDistributionSuccessUiState(
    val iconResId: Int,
    val linkItemName: String,
    val title: UiText,
    val message: UiText? = null,
    val partialError: PartialError? = null,
) {
    data class PartialError(
        val successTitle: UiText,
        val failureTitle: UiText,
        val failureReason: String,
        val isCardsPdSuccess: Boolean,
    )
}
