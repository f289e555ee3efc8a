/*
 * Nests the submitted values under dds_update: a non-null dds_config plus optional lists of bank
 * allocations and cards, each written by Gson under its SerializedName key.
 */
package com.belsaro.data.network.requests

import com.google.gson.annotations.SerializedName

data class DdsSubmitRequest(
    @SerializedName("dds_update")
    private val ddsUpdate: Update
) {
    data class Update(
        @SerializedName("dds_config")
        private val ddsConfig: String,

        @SerializedName("allocations")
        private val allocations: List<BankAllocation>?,
        @SerializedName("cards")
        private val cards: List<Card>?
    )

    data class BankAllocation(
        @SerializedName("id")
        private val id: String,

        @SerializedName("type")
        private val type: String,

        @SerializedName("value")
        private val value: String
    )

    data class Card(
        @SerializedName("id")
        private val id: String
    )
}
