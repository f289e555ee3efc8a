package com.belsaro.ui.features.forms

internal class FormSubmissionLoader(
    private val viewModel: FormViewModel,
    private val formKey: String?,
) {

    /**
     * Loads the saved submissions for [formKey], picks the one for the current template,
     * loads its schema and fills the fields from the default values and the submission.
     */
    suspend fun run() {
        // With a null key nothing is loaded and the analytics id is left unset.
        val data = formKey?.let { formId ->
            viewModel.analytics.accountId = formId
            // The form's existing account is the one a submit resolves, not a new one.
            viewModel.accountId = formId
            viewModel.loadFormData(formId)
        } ?: emptyList()

        val submission = data.firstOrNull { it.template == viewModel.templateId }

        // A missing schema aborts before any state changes, so loadingState stays unset.
        val schema = viewModel.loadFormSchema(viewModel.templateId, submission?.version ?: "") ?: return

        viewModel.sessionId = submission?.formId
        // Only the exact status "submitted" counts as ready.
        viewModel.isFormAlreadySubmitted = submission?.status == "submitted"
        viewModel.formSchema = schema
        viewModel.formFields = viewModel.resolveFields(mutableMapOf())

        // Defaults only reach fields the schema produced, and the submission is applied after
        // them.
        viewModel.defaultValues.forEach { (fieldName, value) ->
            viewModel.formFields[fieldName]?.let { it.value = value }
        }
        viewModel.applyUploadResponse(submission)
        viewModel.loadingState.value = true
    }
}
