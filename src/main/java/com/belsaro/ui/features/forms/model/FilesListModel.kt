/*
 * Holds the field id, titles and optional item limit for a list of files.
 */
package com.belsaro.ui.features.forms.model

data class FilesListModel(
    val fieldId: String,
    val title: String,
    val subtitle: String,
    val addFirstButtonTitle: String,
    val addAnotherButtonTitle: String?,
    val doneButtonTitle: String?,
    val maxItems: Int?
)
