/*
 * Callback that writes edited text into the view model's field for key and clears that field's
 * error; unknown keys are ignored. For fields with options, it also re-resolves all fields and
 * sets loadingState to true.
 */
package com.belsaro.ui.features.forms.viewholders

import com.belsaro.ui.features.forms.FormViewModel

class FormValueUpdater(
    val viewModel: FormViewModel,
    val key: String
) : (String) -> Unit {

    override operator fun invoke(targetText: String) {
        val targetField = viewModel.formFields[key]
        targetField?.let {
            viewModel.formFields[key]?.error = null
            targetField.value = targetText
            if (targetField.options.isNotEmpty()) {
                viewModel.formFields = viewModel.resolveFields(viewModel.formFields)
                viewModel.loadingState.value = true
            }
        }
    }
}
