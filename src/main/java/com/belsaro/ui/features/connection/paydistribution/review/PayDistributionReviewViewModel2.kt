package com.belsaro.ui.features.connection.paydistribution.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.data.network.requests.DdsSubmitRequest
import com.belsaro.data.network.responses.SuggestedPayDistributionMapping
import com.belsaro.ui.global.models.UiText

internal class PayDistributionReviewViewModel2(private val config: LinkSession) : ViewModel() {

    val uiState = MutableLiveData<UiState>()

    lateinit var suggestedPayDistribution: SuggestedPayDistributionMapping
    var timeoutMillis = 90000L
    var statusMessage = ""

    /**
     * Requires suggestedPayDistribution to be assigned and config.ddsConfig to be non-null;
     * otherwise this throws.
     */
    fun buildRequest(): DdsSubmitRequest {
        val config = config.ddsConfig!!
        val payDistribution = suggestedPayDistribution
        val suggestedAllocation = payDistribution.suggestedAllocations
        // When there are no suggested allocations, the request carries null allocations.
        val allocations = suggestedAllocation?.let {
            // One type applies to every allocation: "amount" if amount allocations exist,
            // otherwise "percent".
            val allocType = if (payDistribution.suggestedAmountAllocations != null) "amount" else "percent"
            // Removed accounts are dropped. The value goes in `percent` for both types:
            // "remainder" for remainder accounts, or an empty string when the amount is missing.
            it.allocations
                .filterNot { allocation -> allocation.removalDetails.isRemoval }
                .map { allocation ->
                    DdsSubmitRequest.BankAllocation(
                        accountId = allocation.id,
                        percent = if (allocation.valueDetails.isRemainder) "remainder" else allocation.valueDetails.amount ?: "",
                        type = allocType,
                    )
                }
        }
        // The timeout is always sent as null.
        return DdsSubmitRequest(
            DdsSubmitRequest.Update(
                config = config,
                allocations = allocations,
                timeout = null,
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
