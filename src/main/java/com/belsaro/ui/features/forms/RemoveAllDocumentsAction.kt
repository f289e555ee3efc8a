/*
 * Handles the remove-all-documents tap by tracking an analytics event and launching
 * viewModel.removeDocuments with the account id, data partner, distinct form ids and a callback
 * that opens the success screen. When there is no global state, it only reports a message to the
 * exception handler.
 */
package com.belsaro.ui.features.forms

import androidx.lifecycle.viewModelScope
import com.belsaro.analytics.events.ActionEvent
import kotlinx.coroutines.launch

internal class RemoveAllDocumentsAction(
    private val fragment: UploadedDocumentsInfoFragment
) : () -> Unit {
    override fun invoke() {
        // The guard ignores repeated taps while a removal is already running.
        if (!fragment.viewModel.isRemovingDocuments) {
            fragment.analyticsService.track(ActionEvent.REMOVE_ALL_DOCUMENTS_CLICKED, emptyMap())

            fragment.globalState.stateLiveData.value?.also { state ->
                val formLinkItemId = fragment.companyInfo.accountResponse?.internal?.forms?.formLinkItem ?: ""

                val vm = fragment.viewModel
                // Navigates to the removal success screen once removeDocuments calls it.
                val callback = NavigateToRemovalSuccessAction(fragment)
                // the account id is only passed on when the account is not the form link item itself
                val accountId = state.accountId.takeUnless { state.dataPartner.partnerId == formLinkItemId }
                // A set means files sharing a form give one id, and a missing file list gives an
                // empty set.
                val formIds =
                    vm.files.value?.map { it.formId }?.toSet() ?: emptySet()
                val dataPartner = state.dataPartner.partnerId
                // The work is launched in the view model's scope, so it is tied to the view
                // model's lifetime rather than the fragment's.
                vm.viewModelScope.launch {
                    vm.removeDocuments(accountId, callback, dataPartner, formIds)
                }
            } ?: run {
                fragment.exceptionHandler.captureMessage("Cannot delete documents because account is null")
            }
        }
    }
}
