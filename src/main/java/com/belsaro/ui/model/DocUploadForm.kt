/*
 * Pairs a link item id with a template id as a serializable value, with equality, hash and text
 * form over both fields.
 */
package com.belsaro.ui.model

/**
 * Both fields are String, so Java serialization can write the whole object.
 */
internal class DocUploadForm(
    val linkItemId: String,
    val templateId: String
) : java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocUploadForm) return false

        if (linkItemId != other.linkItemId) return false
        if (templateId != other.templateId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = linkItemId.hashCode()
        result = 31 * result + templateId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocUploadForm(linkItemId=$linkItemId, templateId=$templateId)"
    }
}
