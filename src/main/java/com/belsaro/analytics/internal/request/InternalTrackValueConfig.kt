/*
 * Gson-serialized payload for one tracked event, with each property mapped to its same-named JSON
 * key; userId, context and properties may be null, while the other fields are required.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalTrackValueConfig(
    @SerializedName("anonymousId")
    val anonymousId: String,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("context")
    val context: InternalContextMap?,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("event")
    val event: String,
    @SerializedName("properties")
    val properties: Map<String, Any?>?,
)
