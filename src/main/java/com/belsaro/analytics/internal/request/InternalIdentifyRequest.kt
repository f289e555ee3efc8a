/*
 * Body of sendIdentify: a records list of identify entries.
 */
package com.belsaro.analytics.internal.request

import com.google.gson.annotations.SerializedName

internal data class InternalIdentifyRequest(
    @SerializedName("records") val records: List<InternalIdentifyConfig>,
)
