/*
 * Operating system name and version for the context block; both are required.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalOsMap(
    @SerializedName("name") val name: String,
    @SerializedName("version") val version: String,
)
