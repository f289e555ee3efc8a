/*
 * Gson wrapper for account lists, where results may be null and not just empty.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class AccountsResponse(
    @SerializedName("results")
    val results: List<AccountResponse>?
)
