/*
 * Internal Gson model of an error body whose code and detail fields are both nullable.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

internal data class BasicErrorResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("detail")
    val detail: String?
)
