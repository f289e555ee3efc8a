/*
 * Context sent with identify and screen values: optional library details and required OS details.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalContextMap(
    @SerializedName("library") val library: InternalLibraryMap?,
    @SerializedName("os") val os: InternalOsMap
)
