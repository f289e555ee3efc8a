/*
 * Turns one JSON-schema property of a form template, plus its UI hints, into a FormField, and
 * picks the error message to show for a field. createFormField keeps the value, error and files
 * already held in the form state under the same key, so a field can be rebuilt without losing
 * input. Array properties become file-upload fields and string properties become plain or option
 * fields. validationError relies on that shape (options, fileUploadUi, minItems) to choose its
 * message.
 */
package com.belsaro.ui.features.forms

import com.belsaro.R
import com.belsaro.data.network.responses.FormTemplateResponse
import com.belsaro.ui.features.forms.model.FileUploadUiSchema
import com.belsaro.ui.features.forms.model.FormField
import com.belsaro.ui.features.forms.model.FormOption
import com.belsaro.ui.global.models.UiText

object FieldResolver {
    fun createFormField(
        jsonProperty: Map.Entry<String, FormTemplateResponse.JsonSchema.Property>,
        formState: Map<String, FormField>,
        uiProperties: Map<String, FormTemplateResponse.PropertyUi>,
    ): FormField? {
        // Only "string" and "array" are kept; any other type, including null, returns null so the
        // caller can skip the property.
        val type = jsonProperty.value.type.takeIf { listOf("string", "array").contains(it) }
        type ?: return null

        val ui = uiProperties[jsonProperty.key]
        val images = ui?.enumImages ?: emptyList()
        // Each enum value is paired with the image at the same index, so 3 values and 2 images
        // leave the third option with a null imageUrl.
        val formOptions: List<FormOption> = (jsonProperty.value.enumValues ?: emptyList()).mapIndexed { index, value ->
            FormOption(value = value, imageUrl = images.takeIf { it.count() > index }?.get(index))
        }

        // The property key also keys the form state, so a rebuilt field keeps its earlier value,
        // error and files.
        val existing = formState[jsonProperty.key]

        // Missing preview texts and button label default to empty strings, while the other texts
        // stay null.
        val fileUploadUi: FileUploadUiSchema? =
            if (type == "array") {
                FileUploadUiSchema(
                    previewDescription = ui?.previewDescription ?: "",
                    previewImage = ui?.previewImage ?: "",
                    actionButtonLabel = ui?.actionButtonLabel ?: "",
                    description = ui?.description,
                    docAddAnotherButtonTitle = ui?.docAddAnotherButtonTitle,
                    docDoneButtonTitle = ui?.docDoneButtonTitle
                )
            } else {
                null
            }

        // minItems falls back to 0 when the schema gives none, and maxItems stays null.
        return FormField(
            value = existing?.value ?: "",
            error = existing?.error,
            title = jsonProperty.value.title,
            shortTitle = ui?.shortTitle,
            help = ui?.uiHelp,
            options = formOptions,
            fileUploadUi = fileUploadUi,
            files = existing?.files ?: mutableListOf(),
            minItems = jsonProperty.value.minItems ?: 0,
            maxItems = jsonProperty.value.maxItems
        )
    }

    fun validationError(validationFailure: ValidationFailure?, field: FormField): UiText.ResourceText {
        // For NoValidationFailure, a text field gets the input message and an option field gets
        // the select message, each with the lowercased short title or an empty argument.
        val error = if (validationFailure is NoValidationFailure) {
            when {
                // Text fields are checked first, so a file-upload field with options still gets
                // the select message, and one without options falls through to null.
                field.fileUploadUi == null && field.options.isEmpty() -> {
                    UiText.ResourceText((R.string.arg_forms_field_error_input), listOf(field.shortTitle?.lowercase() ?: ""))
                }

                field.options.isNotEmpty() -> {
                    UiText.ResourceText((R.string.arg_forms_field_error_select), listOf(field.shortTitle?.lowercase() ?: ""))
                }

                else -> null
            }
        } else {
            // file upload fields report how many documents are required
            if (field.fileUploadUi != null) {
                val minItems = field.minItems

                if (minItems == 1) {
                    UiText.ResourceText(R.string.arg_doc_upload_document_minimum, listOf(minItems))
                } else {
                    UiText.ResourceText(R.string.arg_doc_upload_document_minimum_multiple, listOf(minItems))
                }
            } else {
                null
            }
        }
        // A null from either branch falls back to the generic required message, which takes no
        // arguments.
        return error ?: UiText.ResourceText(R.string.arg_forms_field_error_required, emptyList())
    }

}
