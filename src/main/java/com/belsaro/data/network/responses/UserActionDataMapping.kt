/*
 * Gson model of the optional data of a user action, holding an MFA type and message that are both
 * nullable.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class UserActionDataMapping(
    @SerializedName("mfa_type")
    val mfaType: String?,
    @SerializedName("mfa_message")
    val mfaMessage: String?
)
