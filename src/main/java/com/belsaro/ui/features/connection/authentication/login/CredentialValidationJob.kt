/*
 * Checks whether any form for one form id was built from the given template key, and reports the
 * answer through a callback.
 */
package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.ui.utils.Event

internal class CredentialValidationJob(
    private val viewModel: LinkItemLoginViewModel,
    private val formId: String,
    private val onResult: (Boolean) -> Unit,
    private val key: String
) {
    suspend fun validate() {
        try {
            val response = viewModel.formsInteractor.getForms(formId)
            val template = response.results.find { it.template == key }
            onResult(template != null)
        } catch (e: Throwable) {
            // If anything is thrown, including by onResult itself, onResult gets no answer; the
            // error is wrapped in an Event and posted to the view model's errors instead.
            viewModel.errors.value = Event(e)
        }
    }
}
