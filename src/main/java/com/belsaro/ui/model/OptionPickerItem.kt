/*
 * Holds one selectable option with a required id and title plus an optional subtitle, image URL
 * and list id; equality, hash and text form use all five fields.
 */
package com.belsaro.ui.model

internal class OptionPickerItem(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val listId: String? = null
) {
    /**
     * A null optional field adds 0 yet still shifts the result by a factor of 31. The fields are
     * the same ones equals checks, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (listId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OptionPickerItem(id=$id, title=$title, subtitle=$subtitle, imageUrl=$imageUrl, listId=$listId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionPickerItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (imageUrl != other.imageUrl) return false
        if (listId != other.listId) return false

        return true
    }
}
