/*
 * Groups the suggested bank allocations of one kind, along with a cap on how many there may be and
 * a precision given as a string.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * entireAllocationDetails and isPreferred are nullable, so either one may be missing from the
 * JSON.
 */
data class SuggestedBankAllocations(
    @SerializedName("max_allocations")
    val maxAllocations: Int,
    @SerializedName("is_entire")
    val isEntire: Boolean,
    @SerializedName("entire_allocation_details")
    val entireAllocationDetails: EntireAllocationDetails?,
    @SerializedName("allocations")
    val allocations: List<SuggestedBankAllocation>,
    @SerializedName("precision")
    val precision: String,
    @SerializedName("is_preferred")
    val isPreferred: Boolean?

)
