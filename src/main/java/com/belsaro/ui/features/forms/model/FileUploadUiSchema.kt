/*
 * Holds the texts and preview image that configure a file-upload field, as built by FieldResolver.
 */
package com.belsaro.ui.features.forms.model

data class FileUploadUiSchema(
    val previewDescription: String,
    val previewImage: String,
    val actionButtonLabel: String,
    val description: String?,
    val docAddAnotherButtonTitle: String?,
    val docDoneButtonTitle: String?
)
