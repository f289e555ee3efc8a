/*
 * Carries display values for one suggested allocation as Gson reads them from JSON: labels, a
 * required destination number, method, units and two flags. All setters are private, and equals,
 * hashCode and toString compare or print every field.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

class SuggestedAllocationDisplayDetails {

    @SerializedName("destination_label")
    var destinationLabel: String? = null
        private set

    /**
     * Lateinit with no default: if the key is missing, reading it or calling equals, hashCode or
     * toString throws UninitializedPropertyAccessException.
     */
    @SerializedName("destination_number")
    lateinit var destinationNumber: String
        private set

    @SerializedName("method")
    var method: String? = null
        private set

    /**
     * Both flags default to false when their keys are absent, so a missing key and an explicit
     * false compare equal.
     */
    @SerializedName("is_client")
    var isClient: Boolean = false
        private set

    @SerializedName("is_new")
    var isNew: Boolean = false
        private set

    @SerializedName("units")
    var units: String? = null
        private set

    @SerializedName("original_value_label")
    var originalValueLabel: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestedAllocationDisplayDetails) return false

        if (destinationLabel != other.destinationLabel) return false
        if (destinationNumber != other.destinationNumber) return false
        if (method != other.method) return false
        if (isClient != other.isClient) return false
        if (isNew != other.isNew) return false
        if (units != other.units) return false
        if (originalValueLabel != other.originalValueLabel) return false

        return true
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        // A null destination label starts the fold at 0; the number's hash is then added after
        // multiplying by 31.
        var result = destinationLabel?.hashCode() ?: 0
        result = 31 * result + destinationNumber.hashCode()
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + (if (isClient) 1 else 0)
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + (units?.hashCode() ?: 0)
        result = 31 * result + (originalValueLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuggestedAllocationDisplayDetails(destinationLabel=${destinationLabel}" +
                ", destinationNumber=${destinationNumber}" +
                ", method=${method}" +
                ", isClient=${isClient}" +
                ", isNew=${isNew}" +
                ", units=${units}" +
                ", originalValueLabel=${originalValueLabel})"
    }
}
