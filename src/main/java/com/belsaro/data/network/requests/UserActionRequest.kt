/*
 * Gson request body carrying a single mfa_token string.
 */
package com.belsaro.data.network.requests

import com.google.gson.annotations.SerializedName

data class UserActionRequest(
    @SerializedName("mfa_token")
    private val mfaToken: String,
)
