/*
 * A file attached to a field, with its id, optional URI, name and mutable upload status.
 */
package com.belsaro.ui.features.forms.model

import android.net.Uri

data class FormFile(
    val fileId: FileId,
    val path: Uri?,
    val name: String,
    var status: UploadStatus
)
