/*
 * Library name and version for the context block; the version has a default when it is omitted.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalLibraryMap(
    @SerializedName("name") val name: String,
    @SerializedName("version") val version: String = "5.2.0",
)
