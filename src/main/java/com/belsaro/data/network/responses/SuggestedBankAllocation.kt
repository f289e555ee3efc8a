/*
 * Describes one suggested bank allocation as Gson reads it, pairing its id with display, removal
 * and value details, each held as a separate nested object.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class SuggestedBankAllocation(
    @SerializedName("id")
    val id: String,
    @SerializedName("display_details")
    val displayDetails: SuggestedAllocationDisplayDetails,
    @SerializedName("removal_details")
    val removalDetails: SuggestedAllocationRemovalDetails,
    @SerializedName("value_details")
    val valueDetails: SuggestedAllocationValueDetails
)
