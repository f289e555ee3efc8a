/*
 * Builds the error screen shown for a linked data partner and publishes it through LiveData.
 * postErrorState takes an optional pair of raw error-type string and error mapping, the partner
 * item and an optional account response. It picks one of four layouts in a fixed order:
 * auth-required or refresh-disabled error types first, then a connection error code, then a DDS
 * sync error, then a generic fallback. Each layout fills in the icon, title, message and up to two
 * buttons, and each call replaces the previously posted state.
 */
package com.belsaro.ui.features.connection.error

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.common.extensions.capitalizeFirst
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ErrorMapping
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.ui.components.ButtonStyle
import com.belsaro.ui.global.models.UiText

/**
 * The exception handler is only used to report a DDS error when the session has no ddsConfig. The
 * session supplies the company name substituted into messages and that ddsConfig.
 */
internal class ConnectionErrorViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val config: LinkSession
) : ViewModel() {

    /**
     * Holds only the latest screen state. It is written with value assignment, which LiveData
     * requires to happen on the main thread, so postErrorState must be called there.
     */
    val stateLiveData = MutableLiveData<LinkItemErrorScreenState>()

    /**
     * pair.first is compared with ErrorType raw strings, and pair.second supplies the title,
     * message and endsFlow flag. A null pair skips the first branch and leaves every mapping-based
     * field on its resource fallback.
     */
    fun postErrorState(pair: Pair<String, ErrorMapping>?, linkItem: ListResponse.DataPartner, accountResponse: AccountResponse?) {
        // Only the error-type string decides this branch. If it matches either raw value, this
        // layout is used whatever the account response's connection or DDS state is.
        val screenState = if (pair != null && listOf(
                ErrorMapping.ErrorType.AUTH_REQUIRED.raw,
                ErrorMapping.ErrorType.ONGOING_REFRESH_DISABLED.raw
            ).contains(pair.first)
        ) {
            // The partner name becomes the title here, not the mapping title. The message replaces
            // the literal placeholders $partner and $company, then applies capitalizeFirst. For
            // example, "reconnect $partner" with partner name "Foo" becomes "reconnect Foo" before
            // capitalizing.
            LinkItemErrorScreenState(
                imageRes = R.drawable.arg_ic_icon_warning,
                title = UiText.RawText(linkItem.partnerName),
                message = UiText.RawText(
                    pair.second.message
                        .replace("\$partner", linkItem.partnerName)
                        .replace("\$company", config.companyName)
                        .capitalizeFirst()
                ),
                buttonPrimary = accountResponse?.accountId?.let {
                    // Both buttons exist only when the account response has an accountId. With a
                    // null account response or a null id, the screen shows no buttons.
                    LinkItemErrorButtonState(
                        style = ButtonStyle.PRIMARY,
                        title = R.string.arg_general_action_reauth,
                        action = LinkItemErrorAction.ReauthAccountAction(linkItem.partnerId, it)
                    )
                },
                buttonSecondary = accountResponse?.accountId?.let {
                    LinkItemErrorButtonState(
                        style = ButtonStyle.DESTRUCTIVE,
                        title = R.string.arg_success_action_remove_account,
                        action = LinkItemErrorAction.RevokeAccessAction(linkItem.partnerId, it)
                    )
                }
            )
        } else {
            // The mapping is null whenever pair is null. The later branches then fall back to
            // arg_account_error_title and the generic connection message formatted with the
            // partner name.
            val mapping = pair?.second
            // A connection error code takes precedence over a DDS error. If both are set, this
            // connection layout is shown.
            if (accountResponse?.connection?.errorCode != null) {
                // Error during connection
                val isTerminalFlowError = mapping?.endsFlow == true
                // The warning icon is chosen only when the mapping title equals exactly
                // "Connection pending". Any other title, or no mapping, uses the error icon.
                LinkItemErrorScreenState(
                    imageRes = if (mapping?.title == "Connection pending") R.drawable.arg_ic_icon_warning else R.drawable.arg_ic_error_icon,
                    title = mapping?.title?.let { title -> UiText.RawText(title) }
                        ?: UiText.ResourceText(R.string.arg_account_error_title, args = emptyList()),
                    message = mapping?.let { m ->
                        UiText.RawText(
                            m.message
                                .replace("\$partner", linkItem.partnerName)
                                .replace("\$company", config.companyName)
                                .capitalizeFirst()
                        )
                    } ?: UiText.ResourceText(
                        R.string.arg_general_connection_error_message,
                        args = listOf(linkItem.partnerName)
                    ),
                    buttonPrimary = if (isTerminalFlowError) {
                        // A mapping with endsFlow true turns this into a single Done button that
                        // dismisses. A null mapping counts as non-terminal.
                        LinkItemErrorButtonState(
                            style = ButtonStyle.PRIMARY,
                            title = R.string.arg_general_action_done,
                            action = LinkItemErrorAction.DismissAction
                        )
                    } else {
                        LinkItemErrorButtonState(
                            style = ButtonStyle.PRIMARY,
                            title = R.string.arg_account_error_action_try_again,
                            action = LinkItemErrorAction.CloseAction
                        )
                    },
                    buttonSecondary = if (isTerminalFlowError) {
                        // Terminal connection errors show no secondary button.
                        null
                    } else {
                        LinkItemErrorButtonState(
                            style = ButtonStyle.SECONDARY,
                            title = R.string.arg_general_action_cancel,
                            action = LinkItemErrorAction.RetryAction
                        )
                    }
                )
            } else if (accountResponse?.accountId != null && accountResponse.dds?.status == SyncStatus.ERROR && accountResponse.dds?.errorCode != null) {
                // DDS error. Update allocation
                val isTerminalFlowError = mapping?.endsFlow == true
                // This layout requires a non-null accountId, DDS status ERROR and a non-null DDS
                // error code. The non-null accountId is what allows accountId to be passed
                // directly to the actions below.
                LinkItemErrorScreenState(
                    imageRes = if (mapping?.title == "Connection pending") R.drawable.arg_ic_icon_warning else R.drawable.arg_ic_error_icon,
                    title = mapping?.title?.let { title -> UiText.RawText(title) }
                        ?: UiText.ResourceText(R.string.arg_account_error_title, args = emptyList()),
                    message = mapping?.let { m ->
                        UiText.RawText(
                            m.message
                                .replace("\$partner", linkItem.partnerName)
                                .replace("\$company", config.companyName)
                                .capitalizeFirst()
                        )
                    } ?: UiText.ResourceText(
                        R.string.arg_general_connection_error_message,
                        args = listOf(linkItem.partnerName)
                    ),
                    buttonPrimary = if (isTerminalFlowError) {
                        // For a terminal DDS error, the primary button is the destructive
                        // remove-account action and the secondary is Done.
                        LinkItemErrorButtonState(
                            style = ButtonStyle.DESTRUCTIVE,
                            title = R.string.arg_success_action_remove_account,
                            action = LinkItemErrorAction.RevokeAccessAction(linkItem.partnerId, accountResponse.accountId)
                        )
                    } else {
                        // A non-terminal DDS error offers the allocation update only when the
                        // session has a ddsConfig. Otherwise the primary button is null, and the
                        // screen keeps only the remove-account secondary button.
                        if (config.ddsConfig != null) {
                            LinkItemErrorButtonState(
                                style = ButtonStyle.PRIMARY,
                                title = R.string.arg_success_action_update_dds,
                                action = LinkItemErrorAction.UpdatePayAllocationAction(linkItem.partnerId, accountResponse.accountId)
                            )
                        } else {
                            // This message is reported on every call that reaches this path, so
                            // repeated calls report it repeatedly.
                            exceptionHandler.captureMessage("A client has initialised a Link session without PD config with a user who is linked to an Account with a PD operation in progress.")
                            null
                        }
                    },
                    buttonSecondary = if (isTerminalFlowError) {
                        LinkItemErrorButtonState(
                            style = ButtonStyle.PRIMARY,
                            title = R.string.arg_general_action_done,
                            action = LinkItemErrorAction.DismissAction
                        )
                    } else {
                        LinkItemErrorButtonState(
                            style = ButtonStyle.DESTRUCTIVE,
                            title = R.string.arg_success_action_remove_account,
                            action = LinkItemErrorAction.RevokeAccessAction(linkItem.partnerId, accountResponse.accountId)
                        )
                    }
                )
            } else {
                // This fallback covers a null account response, a missing connection error code,
                // and a DDS state that is not a complete error. It shows a single primary button
                // titled Done that triggers RetryAction, and no secondary button.
                LinkItemErrorScreenState(
                    imageRes = if (mapping?.title == "Connection pending") R.drawable.arg_ic_icon_warning else R.drawable.arg_ic_error_icon,
                    title = mapping?.title?.let { title -> UiText.RawText(title) }
                        ?: UiText.ResourceText(R.string.arg_account_error_title, args = emptyList()),
                    message = mapping?.let { m -> UiText.RawText(
                        m.message
                            .replace("\$partner", linkItem.partnerName)
                            .replace("\$company", config.companyName)
                            .capitalizeFirst()
                    ) } ?: UiText.ResourceText(R.string.arg_general_connection_error_message, args = listOf(linkItem.partnerName)),
                    buttonPrimary = LinkItemErrorButtonState(
                        style = ButtonStyle.PRIMARY,
                        title = R.string.arg_general_action_done,
                        action = LinkItemErrorAction.RetryAction
                    ),
                    buttonSecondary = null
                )
            }
        }
        // This assignment overwrites any previous state, so observers see only the layout from the
        // most recent call.
        stateLiveData.value = screenState
    }

}
