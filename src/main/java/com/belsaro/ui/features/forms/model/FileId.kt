/*
 * Identifies a file either by a local id or by a remote id.
 */
package com.belsaro.ui.features.forms.model

sealed class FileId {
    data class LocalFileId(val id: String) : FileId()
    data class RemoteFileId(val remoteId512: String) : FileId()
}
