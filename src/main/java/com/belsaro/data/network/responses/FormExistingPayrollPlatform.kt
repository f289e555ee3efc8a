/*
 * Gson model of nullable title, subtitle and button label texts plus a nullable string-to-string
 * map, all read from camelCase JSON keys.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class FormExistingPayrollPlatform(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("formActionButtonLabel")
    val formActionButtonLabel: String?,
    @SerializedName("linkItemMappings")
    val linkItemMappings: Map<String, String>?
)
