/*
 * Holds one form field's state; FieldResolver carries the mutable value, error and files over when
 * it rebuilds the field.
 */
package com.belsaro.ui.features.forms.model

import com.belsaro.ui.global.models.UiText

data class FormField(
    var value: String,
    var error: UiText?,
    val title: String,
    val shortTitle: String?,
    val help: String?,
    val options: List<FormOption>,
    val fileUploadUi: FileUploadUiSchema?,
    var files: MutableList<FormFile>,
    val minItems: Int,
    val maxItems: Int?
)
