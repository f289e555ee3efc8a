/*
 * Holds the session, field, local file id and file part for one upload, passes them to the view
 * model's uploadFile and returns its status, which may be null.
 */
package com.belsaro.ui.features.forms

import com.belsaro.data.network.FilePart
import com.belsaro.ui.features.forms.model.FileId
import com.belsaro.ui.features.forms.model.UploadStatus

internal class FormFileUploadJob(
    private val viewModel: FormViewModel,
    private val sessionId: String,
    private val fieldName: String,
    private val localFileId: FileId.LocalFileId,
    private val filePart: FilePart
) {
    suspend fun run(): UploadStatus? =
        viewModel.uploadFile(sessionId, fieldName, localFileId, filePart)
}
