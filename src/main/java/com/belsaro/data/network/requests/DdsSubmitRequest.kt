package com.belsaro.data.network.requests

import com.google.gson.annotations.SerializedName

/**
 * The whole payload sits nested under a single "dds_update" key.
 */
internal data class DdsSubmitRequest(
    @SerializedName("dds_update")
    private val ddsUpdate: Update
) {
    internal data class Update(
        @SerializedName("dds_config")
        private val ddsConfig: String,

        @SerializedName("allocations")
        private val allocations: List<BankAllocation>?,
        @SerializedName("cards")
        private val cards: List<Card>?
    )

    internal data class BankAllocation(
        @SerializedName("id")
        private val id: String,

        @SerializedName("type")
        private val type: String,

        @SerializedName("value")
        private val value: String
    )

    internal data class Card(
        @SerializedName("id")
        private val id: String
    )
}
