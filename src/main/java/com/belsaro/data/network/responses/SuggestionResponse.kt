/*
 * Wraps the partner suggestions that Gson reads from a response: five categories of partners under
 * the "results" key, plus a flag marking a global suggestion.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class SuggestionResponse(
    @SerializedName("results")
    val categories: Results,
    @SerializedName("global_suggestion")
    val isGlobalSuggestion: Boolean
) {
    /**
     * Each category is nullable, so a key missing from the JSON gives null rather than an empty
     * list.
     */
    data class Results(
        @SerializedName("popular")
        val popular: List<ListResponse.DataPartner>?,
        @SerializedName("employer")
        val employers: List<ListResponse.DataPartner>?,
        @SerializedName("gig")
        val gig: List<ListResponse.DataPartner>?,
        @SerializedName("benefits")
        val benefits: List<ListResponse.DataPartner>?,
        @SerializedName("payroll")
        val payroll: List<ListResponse.DataPartner>?
    )
}
