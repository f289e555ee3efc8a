/*
 * Gson body with one non-null dds_config string, declared as a plain class.
 */
package com.belsaro.data.network.requests

import com.google.gson.annotations.SerializedName

class DdsConfigRequest(
    @SerializedName("dds_config")
    private val ddsConfig: String,
)
