/*
 * Routes each documents-upload state to the login fragment. A prompt passes its continuing flag to
 * the fragment's upload-section update. A dismissal changes nothing on screen.
 */
package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.ui.features.connection.authentication.login.models.DocumentsUploadState

internal class LoginFragmentObserver(private val fragment: LinkItemLoginFragment) : (DocumentsUploadState) -> Unit {
    override fun invoke(state: DocumentsUploadState) {
        when (state) {
            is DocumentsUploadState.DocumentsUploadPrompt -> fragment.updateDocUploadSection(state.isContinuing)
            is DocumentsUploadState.DocumentsUploadDismissed -> Unit
        }
    }
}
