/*
 * One identify record; key defaults to null and value holds the identify payload.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalIdentifyConfig(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: InternalIdentifyValue
)
