/*
 * Reacts to form view states from FormViewModel. An idle state moves the user on to the success
 * screen, an error state logs the shown message to analytics, and other states are ignored.
 */
package com.belsaro.ui.features.forms

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.ui.navigateSlideRightOnly
import com.belsaro.ui.utils.FragmentHelpers
import kotlin.collections.mapOf

internal class FormResultObserver (private val fragment: FormFragment) : (FormViewModel.FormViewState) -> Unit {
    override fun invoke(result: FormViewModel.FormViewState) {
        when (result) {
            is FormViewModel.FormViewState.IdleState -> {
                // The check on formFragment being the current destination stops an idle state from
                // navigating while another screen is showing.
                if (FragmentHelpers.isCurrentDestination(fragment, R.id.formFragment)) {
                    fragment.findNavController().navigateSlideRightOnly(
                        R.id.formSuccessFragment,
                        bundleOf(
                            "IS_DOC_UPLOAD_IN_DEEPLINK_CONTEXT" to fragment.isDocUploadDeepLink
                        )
                    )
                }
            }

            is FormViewModel.FormViewState.ErrorState -> {
                // The resolved text, not the resource id, is sent as the message; isNewFlow only
                // decides which event name is tracked.
                val errorString = fragment.getString(result.textRes)
                if (fragment.viewModel.isNewFlow) {
                    fragment.formAnalytics.analytics.track(
                        ActionEvent.DOC_SUBMISSION_ERROR_SHOWN, mapOf(
                            "message" to errorString
                        )
                    )
                } else {
                    fragment.formAnalytics.analytics.track(
                        ActionEvent.FORM_SUBMISSION_ERROR_SHOWN, mapOf(
                            "message" to errorString
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
