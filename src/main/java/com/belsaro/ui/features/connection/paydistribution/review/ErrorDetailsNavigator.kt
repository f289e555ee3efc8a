/*
 * A click callback that passes the partial error's failure reason to the shared error model, then
 * opens the error details screen with a slide-right transition.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.ui.navigateSlideRightOnly

internal class ErrorDetailsNavigator(
    private val fragment: PayDistributionSuccessFragment,
    private val uiState: PayDistributionSuccessUiState,
) : () -> Unit {
    override fun invoke() {
        // Throws when partialError is null.
        fragment.navController.internalErrorModel.messages.value = uiState.partialError!!.failureReason
        fragment.navController.fragment.findNavController().navigateSlideRightOnly(R.id.errorDetailsFragment, null)
    }
}
