/*
 * Body of sendScreen: a records list of screen entries.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalScreenRequest(
    @SerializedName("records") val records: List<InternalScreenConfig>
)
