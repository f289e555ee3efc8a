/*
 * Shows the view-documents button only when the file list is non-null and holds at least one
 * entry.
 */
package com.belsaro.ui.features.forms

import androidx.core.view.isVisible

internal class ViewDocumentsButtonVisibilityAction(
    private val fragment: UploadedDocumentsInfoFragment
) : (List<*>?) -> Unit {
    override fun invoke(files: List<*>?) {
        fragment.viewDocumentsButton.isVisible = !files.isNullOrEmpty()
    }
}
