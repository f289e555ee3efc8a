/*
 * Gson model of an allocation's id, its entire_label text and whether editing is allowed, all
 * three non-null.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class EntireAllocationDetails(
    @SerializedName("id")
    val id: String,
    @SerializedName("entire_label")
    val entireLabel: String,
    @SerializedName("allow_editing")
    val allowEditing: Boolean,
)
