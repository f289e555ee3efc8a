/*
 * Gson model that reads only the non-null id field of a response.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class FormResponse(
    @SerializedName("id")
    val id: String
)
