/*
 * Holds a suggestion for how to split pay, with optional groups of card, amount and percent
 * allocations that Gson reads.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class SuggestedPayDistributionMapping(
    @SerializedName("allow_changing_allocation_type")
    val allowChangingAllocationType: Boolean,
    @SerializedName("suggested_card_allocations")
    val suggestedCardAllocations: SuggestedCardAllocations?,
    @SerializedName("suggested_amount_allocations")
    val suggestedAmountAllocations: SuggestedBankAllocations?,
    @SerializedName("suggested_percent_allocations")
    val suggestedPercentAllocations: SuggestedBankAllocations?
) {
    /**
     * Uses the amount group first and falls back to the percent group only when the amount group
     * is null; the result is null when both are null.
     */
    val suggestedAllocations: SuggestedBankAllocations?
        get() = suggestedAmountAllocations ?: suggestedPercentAllocations
}
