/*
 * Holds the review screen's LiveData state and turns the suggested pay distribution into a submit
 * request. suggestedPayDistribution must be assigned before buildRequest runs, because
 * buildRequest reads it together with the session's ddsConfig. The uiState carries the text the
 * review screen renders.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.data.network.requests.DdsSubmitRequest
import com.belsaro.data.network.responses.SuggestedPayDistributionMapping
import com.belsaro.ui.global.models.UiText

internal class PayDistributionReviewViewModel2(val linkSession: LinkSession) : ViewModel() {

    val uiState = MutableLiveData<UiState>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var suggestedPayDistribution: SuggestedPayDistributionMapping
    /**
     * 90000 ms is 90 seconds.
     */
    var timeoutMillis = 90000L

    /** "amount" or "percent", reported with the settings analytics. */
    var allocationType: String? = null
    var statusMessage = ""

    fun buildRequest(): DdsSubmitRequest {
        // Throws if the session has no ddsConfig.
        val config = linkSession.ddsConfig!!
        val payDistribution = suggestedPayDistribution
        val suggestedAllocation = payDistribution.suggestedAllocations
        // When suggestedAllocations is null, allocations stays null rather than becoming an empty
        // list.
        val allocations = suggestedAllocation?.let {
            // The type is chosen once for the whole mapping. Any non-null
            // suggestedAmountAllocations marks every entry as "amount". A remainder account then
            // goes out with value "remainder" and type "amount".
            val allocType = if (payDistribution.suggestedAmountAllocations != null) "amount" else "percent"
            // Removed accounts are dropped. The value goes in `value` for both types:
            // "remainder" for remainder accounts, or an empty string when the amount is missing.
            it.allocations
                .filterNot { allocation -> allocation.removalDetails.isRemoved }
                .map { allocation ->
                    DdsSubmitRequest.BankAllocation(
                        id = allocation.id,
                        value = if (allocation.valueDetails.isRemainder) "remainder" else allocation.valueDetails.value ?: "",
                        type = allocType,
                    )
                }
        }
        // No cards are sent with bank allocations.
        return DdsSubmitRequest(
            DdsSubmitRequest.Update(
                ddsConfig = config,
                allocations = allocations,
                cards = null,
            )
        )
    }

    data class UiState(
        val titleText: UiText,
        val infoText: UiText? = null,
        val successInfoText: UiText? = null,
        val ctaButtonText: UiText,
        val entireAllocText: String,
        val destinationText: String,
        val destinationNumber: String?,
        val canSettingsBeEdited: Boolean,
        val isAmount: Boolean,
    )
}
