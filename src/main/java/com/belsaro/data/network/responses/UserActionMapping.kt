/*
 * Gson model of one user action, with required id and type strings plus optional data details.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class UserActionMapping(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: UserActionDataMapping?
)
