/*
 * Payload of one screen record, naming the screen and carrying its properties; userId, context and
 * properties may be null, while anonymousId, timestamp, name and eventId are required.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalScreenValueConfig(
    @SerializedName("anonymousId") val anonymousId: String,
    @SerializedName("userId") val userId: String?,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("context") val context: InternalContextMap?,
    @SerializedName("name") val name: String,
    @SerializedName("properties") val properties: Map<String, Any?>?,
    @SerializedName("eventId") val eventId: String,
)
