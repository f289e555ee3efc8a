/*
 * One screen record; key defaults to null and value holds the screen payload.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalScreenConfig(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: InternalScreenValueConfig
)
