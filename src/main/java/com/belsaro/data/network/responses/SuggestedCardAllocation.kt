/*
 * Describes one suggested card allocation as Gson reads it; unlike the bank form, it has no value
 * details.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class SuggestedCardAllocation(
    @SerializedName("id")
    val id: String,
    @SerializedName("display_details")
    val displayDetails: SuggestedAllocationDisplayDetails,
    @SerializedName("removal_details")
    val removalDetails: SuggestedAllocationRemovalDetails
)
