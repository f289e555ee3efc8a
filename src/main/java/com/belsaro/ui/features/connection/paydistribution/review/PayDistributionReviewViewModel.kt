/*
 * Holds the session config, a LiveData of the review screen's display state, and mutable
 * suggested-distribution and allocation-type fields. It computes nothing itself, and other code
 * must set these fields.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.data.network.responses.SuggestedPayDistributionMapping
import com.belsaro.ui.global.models.UiText

internal class PayDistributionReviewViewModel(
    internal val config: LinkSession,
) : ViewModel() {
    /**
     * The UiStateRenderer applies each UiState posted here to the fragment's views.
     */
    internal val uiState = MutableLiveData<UiState>()

    internal var suggestedPayDistribution: SuggestedPayDistributionMapping? = null

    /** "amount" or "percent" for the settings analytics; the card flow has none. */
    internal var allocationType: String? = null

    internal val statusText: String = "none"

    /**
     * Texts for the review screen. A null destinationNumber makes the renderer hide the number
     * label.
     */
    data class UiState(
        val titleText: UiText.ResourceText,
        val infoText: UiText.ResourceText,
        val entireAllocText: String,
        val ctaButtonText: UiText.ResourceText,
        val destinationText: String,
        val destinationNumber: String?,
    )
}
