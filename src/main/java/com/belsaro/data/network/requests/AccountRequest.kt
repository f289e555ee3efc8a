/*
 * Gson request body pairing user, item and a credentials map, with nullable dds_config and
 * employer; employerId is sent under the key employer.
 */
package com.belsaro.data.network.requests

import com.google.gson.annotations.SerializedName

data class AccountRequest(
    @SerializedName("user")
    private val user: String,

    @SerializedName("credentials")
    private val credentials: Map<String, String>,

    @SerializedName("item")
    private val item: String,

    @SerializedName("dds_config")
    private val ddsConfig: String?,

    @SerializedName("employer")
    private val employerId: String?,
)
