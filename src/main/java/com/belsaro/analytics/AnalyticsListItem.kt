/*
 * Nullable Gson-mapped record of an item, each JSON key matching its property name.
 */
package com.belsaro.analytics

import com.google.gson.annotations.SerializedName

data class AnalyticsListItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("accountId")
    val accountId: String?,
) {
    /**
     * Leaves errorCode, status and accountId null.
     */
    constructor(id: String?, name: String?) : this(id, name, null, null, null)
}
