/*
 * Shows a bottom sheet asking the user to confirm removing a connected partner account. The revoke
 * click is tracked first. The sheet's actions, title and subtitle are then pushed into the shared
 * ActionSheetViewModel. Only after that is a new ModalBottomSheet shown.
 */
package com.belsaro.ui.features.connection.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.ui.components.ButtonStyle
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import com.belsaro.ui.components.bottomsheet.SheetAction
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.connectAccount
import kotlinx.coroutines.launch

internal fun showRemoveAccountSheet(
    fragment: Fragment,
    config: LinkSession,
    trackEventManager: LinkEventTracker,
    actionSheetModel: ActionSheetViewModel,
    accountModel: AppViewModel,
    accountId: String,
    linkItem: ListResponse.DataPartner
) {
    trackEventManager.analytics.trackEvent(ActionEvent.REVOKE_ACCESS_CLICKED, emptyMap())
    // Two actions: a destructive remove action and the standard cancel action.
    val actions: List<SheetAction> = listOf(
        SheetAction(
            title = fragment.getString(R.string.arg_connection_dialog_action_remove_account),
            icon = null,
            onAction = {
                trackEventManager.analytics.trackEvent(ActionEvent.REVOKE_ACCESS_CONFIRM_CLICKED, emptyMap())
                trackEventManager.uiEventsDispatcher.dispatch("account status - disconnected")
                accountModel.isLoadingEnabled = false
                accountModel.viewModelScope.launch {
                    // Confirming tracks the confirmation, dispatches the disconnected status,
                    // turns off the loading flag and then calls connectAccount for this account
                    // id. It runs in the view model's scope, so the call is tied to the view
                    // model's lifetime rather than the sheet's.
                    connectAccount(accountModel, accountId)
                }
            },
            type = ButtonStyle.DESTRUCTIVE
        ),
        SheetAction.CancelActionFactory.createCancelAction(fragment.requireContext())
    )
    // The title names the partner, and the subtitle names both the partner and the session's
    // company name.
    actionSheetModel.updateContent(
        actions = actions,
        title = fragment.getString(
            R.string.arg_connection_dialog_remove_account_title,
            linkItem.partnerName
        ),
        subtitle = fragment.getString(
            R.string.arg_connection_dialog_remove_account_text,
            linkItem.partnerName,
            config.companyName
        )
    )
    // Shown on the parent fragment manager with no tag.
    ModalBottomSheet().show(fragment.parentFragmentManager, null)
}
