/*
 * Gson body with one dds_config field; default Gson omits it when null.
 */
package com.belsaro.data.network.requests

import com.google.gson.annotations.SerializedName

data class AccountReauthRequest(
    @SerializedName("dds_config")
    private val ddsConfig: String?,
)
