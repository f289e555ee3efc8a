/*
 * Payload of one identify record; anonymousId, timestamp and eventId are required, while userId
 * and context may be null.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalIdentifyValue(
    @SerializedName("userId") val userId: String?,
    @SerializedName("anonymousId") val anonymousId: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("context") val context: InternalContextMap?,
    @SerializedName("eventId") val eventId: String,
)
