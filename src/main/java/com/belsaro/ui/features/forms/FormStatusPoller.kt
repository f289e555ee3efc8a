package com.belsaro.ui.features.forms

import androidx.lifecycle.viewModelScope
import com.belsaro.ui.features.forms.model.UploadStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FormStatusPoller(
    private val viewModel: FormViewModel,
    private val formId: String,
    private val itemId: String,
) {

    /**
     * Waits three seconds, reloads the submissions, applies the one matching [itemId]
     * and polls again while any file is still unavailable.
     */
    suspend fun run() {
        // Each round waits 3000 ms before reloading, so the first check never runs immediately.
        delay(3000L)

        // A null result ends polling without setting isSaving.
        val data = viewModel.loadFormData(formId) ?: return

        // A null match is still passed on when no submission has this id.
        val match = data.firstOrNull { it.formId == itemId }
        viewModel.applyUploadResponse(match)

        // Checked after applying the response, so it reflects the statuses just loaded.
        val hasUnfinishedUploads = viewModel.formFields.values.any { fs ->
            fs.files.any { it.status == UploadStatus.NotAvailable }
        }

        viewModel.isSaving.value = true

        if (hasUnfinishedUploads) {
            val sessionId = viewModel.sessionId
            val accountId = viewModel.accountId
            if (sessionId != null && accountId != null) {
                viewModel.viewModelScope.launch {
                    // Each round starts a fresh poller in viewModelScope, with accountId as formId
                    // and sessionId as itemId.
                    FormStatusPoller(viewModel, accountId, sessionId).run()
                }
            }
        }
    }
}
