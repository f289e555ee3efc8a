/*
 * Waits for the fragment's job and then its loader animation to finish. If the fragment is still
 * the current destination, it dismisses the "ConnectingActionSheet" bottom sheet and calls
 * onFinished.
 */
package com.belsaro.ui.features.connection.connecting

import com.belsaro.R
import com.belsaro.ui.utils.awaitAnimationEnd
import com.belsaro.ui.utils.isCurrentDestination
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class DismissSheetAfterJob(
    private val fragment: LinkItemConnectingFragment,
    private val onFinished: () -> Unit
) {
    suspend operator fun invoke() {
        fragment.job?.join()
        fragment.binding.loaderView.animator?.awaitAnimationEnd()
        // If navigation has already moved on, nothing is dismissed and onFinished is never called.
        if (fragment.isCurrentDestination(R.id.linkItemConnectingFragment)) {
            fragment.parentFragmentManager.findFragmentByTag("ConnectingActionSheet")
                ?.let {
                    (it as BottomSheetDialogFragment).dismissAllowingStateLoss()
                }
            onFinished()
        }
    }
}
