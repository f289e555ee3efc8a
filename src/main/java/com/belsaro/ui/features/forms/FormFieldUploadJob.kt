/*
 * Runs as a suspend function of a coroutine scope. It resolves the form's ids, starts the file
 * upload asynchronously in that scope and records the running job in activeJobs. It then writes
 * the awaited status onto the matching file of the field. The loading and saving flags are raised
 * at the end.
 */
package com.belsaro.ui.features.forms

import com.belsaro.data.network.FilePart
import com.belsaro.ui.features.forms.model.FileId
import com.belsaro.ui.features.forms.model.UploadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class FormFieldUploadJob(
    private val viewModel: FormViewModel,
    private val fieldName: String,
    private val fileIdArg: FileId.LocalFileId,
    private val uploadServiceArg: FilePart,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Uploads the file in [scope], tracks the running upload and stores the resulting
     * status on the matching file of the field.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure in resolveIds becomes null, which yields ErrorFailedUploading instead of
        // propagating.
        val ids = try {
            viewModel.resolveIds()
        } catch (_: Throwable) {
            null
        }
        val status = if (ids == null) {
            UploadStatus.ErrorFailedUploading
        } else {
            val (_, sessionId) = ids
            val deferred =
                scope.async {
                FormFileUploadJob(viewModel, sessionId, fieldName, fileIdArg, uploadServiceArg).run()
                }

            viewModel.activeJobs.add(fileIdArg to deferred)
            deferred.await()
        }

        // A null status keeps the file's current status, and a missing field or file is skipped.
        if (status != null) {
            viewModel.formFields[fieldName]
                ?.files
                ?.firstOrNull { it.fileId == fileIdArg }
                ?.status = status
        }

        viewModel.loadingState.value = true
        viewModel.isSaving.value = true
    }
}
