/*
 * Holds a mapping result that Gson reads, with an optional status, error code and suggested
 * mapping. Each field is nullable and left null when its key is missing, with read-only access and
 * value-based equality over all three.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

class PayDistributionMapping {

    @SerializedName("status")
    var status: SyncStatus? = null
        private set

    @SerializedName("error_code")
    var errorCode: String? = null
        private set

    @SerializedName("suggested")
    var suggested: SuggestedPayDistributionMapping? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayDistributionMapping) return false

        if (status != other.status) return false
        if (errorCode != other.errorCode) return false
        if (suggested != other.suggested) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an all-null mapping hashes to 0.
        var result = status?.hashCode() ?: 0
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (suggested?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PayDistributionMapping(status=${status}" +
                ", errorCode=${errorCode}" +
                ", suggested=${suggested})"
    }
}
