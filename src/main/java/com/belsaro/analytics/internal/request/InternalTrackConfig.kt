/*
 * One track record; key defaults to null and value holds the track payload.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalTrackConfig(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: InternalTrackValueConfig
)
