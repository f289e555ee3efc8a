/*
 * Describes each error screen as a sealed family of fixed settings. The constructor defaults give
 * a generic title and message shown as a large title, a visible details button, the default error
 * icon, a try-again button and no debug text, and each subtype overrides only what differs.
 * ErrorStateBinder reads these fields to lay out the error view, and debugInfo feeds the details
 * text that is reported with the error.
 */
package com.belsaro.ui.features.common.error

import com.belsaro.R
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.global.models.UiText.ResourceText
import com.belsaro.ui.global.models.UiText

/**
 * When icon is non-null, the binder switches to the partner logo layout and shows iconResId as a
 * small badge; when icon is null, iconResId fills the centered icon instead.
 */
internal sealed class ErrorState(
    val title: UiText = ResourceText(R.string.arg_general_error_generic_error_title),
    val isLargeTitle: Boolean = true,
    val message: UiText = ResourceText(R.string.arg_general_error_generic_error_message),
    val showDetails: Boolean = true,
    val icon: LinkItemIcon? = null,
    val iconResId: Int = R.drawable.arg_ic_error_icon,
    val buttonTextResId: Int = R.string.arg_account_error_action_try_again,
    val debugInfo: String? = null
) {

    /**
     * This state has no debugInfo and no details button, so the details text built by the binder
     * stays null.
     */
    object GenericError : ErrorState(showDetails = false)

    object ExpiredUserToken : ErrorState(
        buttonTextResId = R.string.arg_general_action_ok,
        debugInfo = "Reason: expired userToken."
    )

    object InvalidUserToken : ErrorState(
        buttonTextResId = R.string.arg_general_action_ok,
        debugInfo = "Reason: invalid userToken"
    )

    object InvalidDdsConfig : ErrorState(
        buttonTextResId = R.string.arg_general_action_ok,
        debugInfo = "Reason: invalid DDS config"
    )

    /**
     * companyName is passed as the single format argument of the not-found text.
     */
    class InvalidAccountId(companyName: String) : ErrorState(
        title = ResourceText(R.string.arg_link_error_not_found_title),
        message = ResourceText(R.string.arg_link_error_not_found_text, listOf(companyName)),
        buttonTextResId = R.string.arg_general_action_ok,
        debugInfo = "Reason: invalid accountId"
    )

    /**
     * As a data class, two instances are equal when their partner items are equal; the icon is
     * built from the partner's logo URL and name.
     */
    data class DdsConfigNotCompatible(val item: ListResponse.DataPartner) : ErrorState(
        title = ResourceText(R.string.arg_link_error_dds_config_incompatible_title),
        isLargeTitle = false,
        message = ResourceText(R.string.arg_link_error_dds_config_incompatible_text),
        showDetails = false,
        icon = LinkItemIcon(logoUrl = item.logoUrl, name = item.partnerName),
        iconResId = R.drawable.arg_ic_error_dds_incompatible,
        buttonTextResId = R.string.arg_general_action_ok,
    )

    /**
     * partnerName fills both the title and the message; there is no debugInfo, so no details text
     * is built.
     */
    data class DdsNotSupported(val item: ListResponse.DataPartner) : ErrorState(
        title = ResourceText(
            R.string.arg_link_error_dds_not_supported_title,
            args = listOf(item.partnerName)
        ),
        isLargeTitle = false,
        message = ResourceText(
            R.string.arg_link_error_dds_not_supported_text,
            args = listOf(item.partnerName)
        ),
        showDetails = false,
        icon = LinkItemIcon(logoUrl = item.logoUrl, name = item.partnerName),
        iconResId = R.drawable.arg_ic_error_dds_unsupported,
        buttonTextResId = R.string.arg_general_action_ok
    )

    class CallbackUndefined(companyName: String) : ErrorState(
        title = ResourceText(R.string.arg_link_error_not_found_title),
        message = ResourceText(R.string.arg_link_error_not_found_text, listOf(companyName)),
        buttonTextResId = R.string.arg_general_action_ok,
        debugInfo = "Reason: callback undefined (onCantFindItemClicked)",
    )

    class InvalidCustomItems(companyName: String) : ErrorState(
        title = ResourceText(R.string.arg_link_error_not_found_title),
        message = ResourceText(R.string.arg_link_error_not_found_text, listOf(companyName)),
        iconResId = R.drawable.arg_ic_icon_warning,
        buttonTextResId = R.string.arg_general_action_ok,
        debugInfo = "Reason: invalid custom items"
    )

    /**
     * The debug text spans two lines, e.g. code 500 and body "oops" give "Response code:
     * 500\nResponse body: oops".
     */
    class ResponseError(body: String, responseCode: Int) : ErrorState(
        debugInfo = "Response code: $responseCode\n" +
                "Response body: $body"
    )

    object PartnerUnavailable : ErrorState(
        buttonTextResId = R.string.arg_general_action_ok,
        debugInfo = "Reason: Partner system is currently unavailable."
    )
}
