/*
 * Opens the removal success screen with a slide-in from the right, flagged as a document removal
 * and carrying the fragment's deeplink-context flag. RemoveAllDocumentsAction passes it to
 * removeDocuments as the completion callback.
 */
package com.belsaro.ui.features.forms

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.isCurrentDestination

internal class NavigateToRemovalSuccessAction(
    private val fragment: UploadedDocumentsInfoFragment
) : () -> Unit {
    override fun invoke() {
        // Navigation is skipped when this fragment is no longer the current destination, so a
        // callback that arrives late does nothing.
        if (fragment.isCurrentDestination(fragment.fragmentId)) {
            val arguments =
                bundleOf(
                    "KEY_IS_DOC_REMOVAL" to true,
                    "IS_DOC_UPLOAD_IN_DEEPLINK_CONTEXT" to fragment.isDocUploadInDeeplinkContext
                )
            fragment.findNavController().navigateSlideInFromRight(
                R.id.successfullyRemovedFragment,
                arguments
            )
        }
    }
}
