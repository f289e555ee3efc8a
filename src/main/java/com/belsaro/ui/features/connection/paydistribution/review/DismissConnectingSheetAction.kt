/*
 * Dismisses the bottom sheet tagged "ConnectingActionSheet" in the fragment's parent manager, if
 * there is one, without requiring saved state.
 */
package com.belsaro.ui.features.connection.paydistribution.review

private class DismissConnectingSheetAction(
    private val fragment: PayDistributionEntireAllocFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.findFragmentByTag("ConnectingActionSheet")?.let { sheet ->
            (sheet as com.google.android.material.bottomsheet.BottomSheetDialogFragment)
                .dismissAllowingStateLoss()
        }
    }
}
