/*
 * Gson models for a list of forms: FormsResponse wraps the "results" array, and each Form holds
 * identifying strings plus a free-form data map whose values are left untyped. Equality and
 * hashing cover every property in the same order.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

class FormsResponse(
    @SerializedName("results")
    val results: List<Form>
) {

    /**
     * The JSON key "id" is stored in formId, and toString prints it back under the name id.
     */
    class Form(
        @SerializedName("id")
        val formId: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("template")
        val template: String,
        @SerializedName("version")
        val version: String,
        @SerializedName("data")
        val data: Map<String, Any?>
    ) {
        /**
         * data joins the hash through its map hashCode, which sums entry hashes, so entry order
         * never changes the result; nested values use their own hashCode.
         */
        override fun hashCode(): Int {
            var result = formId.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + template.hashCode()
            result = 31 * result + version.hashCode()
            result = 31 * result + data.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Form

            if (formId != other.formId) return false
            if (status != other.status) return false
            if (template != other.template) return false
            if (version != other.version) return false
            if (data != other.data) return false

            return true
        }

        override fun toString(): String {
            return "Form(id=$formId, status=$status, template=$template, version=$version, data=$data)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FormsResponse

        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        return results.hashCode()
    }

    override fun toString(): String {
        return "FormsResponse(results=$results)"
    }
}
