/*
 * Forwards each error event it receives to the fragment's navController.handleError, passing true
 * as its second argument.
 */
package com.belsaro.ui.features.forms

import com.belsaro.ui.utils.Event

internal class FileSelectedAction(
    private val fragment: UploadedDocumentsInfoFragment
) : (Event<Throwable>) -> Unit {
    override fun invoke(event: Event<Throwable>) {
        fragment.navController.handleError(event, true)
    }
}
