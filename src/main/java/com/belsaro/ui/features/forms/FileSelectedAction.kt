package com.belsaro.ui.features.forms

import com.belsaro.ui.utils.Event

internal class FileSelectedAction(
    private val fragment: UploadedDocumentsInfoFragment
) : (Event) -> Unit {
    override fun invoke(event: Event) {
        // Every event goes to the shared error handler, always with true.
        fragment.errorEventHandler.handleError(event, true)
    }
}
