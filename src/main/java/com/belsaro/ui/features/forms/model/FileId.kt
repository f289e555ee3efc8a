package com.belsaro.ui.features.forms.model

/**
 * Local("a") and Remote("a") are unequal because they are different classes.
 */
sealed class FileId {
    data class Local(val id: String) : FileId()
    data class Remote(val id: String) : FileId()
}
