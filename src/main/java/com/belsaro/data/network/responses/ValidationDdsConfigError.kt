/*
 * Internal Gson model of a validation error listing strings under the dds_config key, and the list
 * may be null.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

internal data class ValidationDdsConfigError(
    @SerializedName("dds_config")
    val ddsConfig: List<String>?,
)
