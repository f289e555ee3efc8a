/*
 * Body of sendTrack: a records list of track entries.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalTrackRequest(
    @SerializedName("records") val records: List<InternalTrackConfig>
)
