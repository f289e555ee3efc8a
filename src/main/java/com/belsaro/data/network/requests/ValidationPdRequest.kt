/*
 * Gson request body sending a dds_config and a client string, both non-null.
 */
package com.belsaro.data.network.requests

import com.google.gson.annotations.SerializedName

data class ValidationPdRequest(
    @SerializedName("dds_config")
    private val ddsConfig: String,

    @SerializedName("client")
    private val client: String,
)
