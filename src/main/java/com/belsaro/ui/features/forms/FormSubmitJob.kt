package com.belsaro.ui.features.forms

import androidx.lifecycle.MutableLiveData
import com.belsaro.FormData
import com.belsaro.R
import com.belsaro.ui.features.forms.FormViewModel.FormViewState

internal class FormSubmitJob(
    private val viewModel: FormViewModel,
    private val isSubmission: Boolean,
    private val liveState: MutableLiveData<FormViewState>,
) {

    /**
     * Saves the field values and, when [isSubmission] is set, submits the form and notifies
     * the host app through the configured callback.
     */
    suspend fun run() {
        try {
            val (formId, sessionId) = viewModel.resolveIds()
            // With isSubmission, only filled values are sent; otherwise every field without
            // fileUploadUi, including empty ones.
            val values = if (isSubmission) viewModel.filledValues
            else
                viewModel.formFields
                    .filterValues { it.fileUploadUi == null }
                    .mapValues { it.value.value }.toMap(linkedMapOf())

            // Values are saved before submit so the submission carries them.
            viewModel.formsUseCases.saveValues(sessionId, values)
            if (isSubmission) {
                viewModel.formsUseCases.submit(sessionId)
                // Only one of the two callbacks fires, and either may be unset.
                if (viewModel.isNewFlow) {
                    viewModel.config.onDocumentsSubmitted?.invoke(FormData(formId, viewModel.belsaroApi.userId))
                } else {
                    viewModel.config.onFormSubmitted?.invoke(FormData(formId, viewModel.belsaroApi.userId))
                }
                // A plain save leaves liveState as it was.
                liveState.value = FormViewState.IdleState
            }
        } catch (_:Throwable) {
            // Any failure, including one after saving succeeded, reports the same message.
            val error = R.string.arg_forms_submission_failed
            viewModel.pendingStep.value = error
            liveState.value = FormViewState.ErrorState(error)
        }
        // Reset on success and failure alike.
        viewModel.isRefreshing.value = false
    }
}
