/*
 * Posts a documents-upload prompt carrying the given loading flag, but only when an error mapping
 * exists or loading is true. With no mapping, a false flag leaves the state unchanged.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.lifecycle.MutableLiveData
import com.belsaro.data.network.responses.ErrorMapping
import com.belsaro.ui.features.connection.authentication.login.models.DocumentsUploadState

class LoadingStateUpdater(
    private val linkItemResponse: ErrorMapping?,
    private val stateLiveData: MutableLiveData<DocumentsUploadState>
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (linkItemResponse != null || isLoading) {
            stateLiveData.value = DocumentsUploadState.DocumentsUploadPrompt(isLoading)
        }
    }
}
