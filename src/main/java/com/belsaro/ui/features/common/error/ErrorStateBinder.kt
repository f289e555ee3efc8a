/*
 * Applies an ErrorState to the error fragment's views and reports the error to the host app and
 * analytics once per shared view model. The class is itself a function from ErrorState to Unit,
 * delegated to a lambda, so callers simply invoke it with a state. The shared details message is
 * written before the reports, because both reports send it as their details.
 */
package com.belsaro.ui.features.common.error

import androidx.core.view.isVisible
import com.belsaro.LinkError
import com.belsaro.common.extensions.makeVisibleAndApply
import com.belsaro.common.extensions.nullIfBlank
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.ui.global.models.AuthenticationException
import com.belsaro.ui.global.models.DdsConfigNotCompatible
import com.belsaro.ui.global.models.DdsNotSupported
import com.belsaro.ui.global.models.InvalidAccountId
import com.belsaro.ui.global.models.InvalidDataException
import com.belsaro.ui.global.models.MissingDataException
import com.belsaro.ui.global.models.NetworkException
import com.belsaro.ui.global.models.ServerException
import com.belsaro.ui.global.models.TimeoutException
import com.belsaro.ui.model.DdsErrorType
import java.io.IOException

internal class ErrorStateBinder(private val fragment: ErrorFragment) :
    (ErrorState) -> Unit by {
        with(fragment.binding) {
            // Exactly one of logosBox and centerIconView ends up visible, so rebinding from one
            // layout to the other leaves no stale icon.
            if (it.icon != null) {
                logosBox.isVisible = true
                linkItemIcon.bindLogo(it.icon)
                errorIcon.setImageResource(it.iconResId)
                centerIconView.isVisible = false
            } else {
                logosBox.isVisible = false
                centerIconView.makeVisibleAndApply {
                    setImageResource(it.iconResId)
                }
            }

            // Likewise, exactly one of the two title labels is shown.
            if (it.isLargeTitle) {
                largeTitleLabel.makeVisibleAndApply { setLocalizedText(fragment.requireContext(), it.title) }
                mediumTitleLabel.isVisible = false
            } else {
                largeTitleLabel.isVisible = false
                mediumTitleLabel.makeVisibleAndApply { setLocalizedText(fragment.requireContext(), it.title) }
            }

            description.setLocalizedText(fragment.requireContext(), it.message)
            errorDetailsButton.isVisible = it.showDetails
            btnTryAgain.text = fragment.getString(it.buttonTextResId)

            val sharedVM = fragment.stateViewModel
            val vm = fragment.errorViewModel
            val err = vm.errorState.value
            // The details text comes from the view model's current errorState, not from the bound
            // state. It is null when that state or its debugInfo is null, and blank IDs are
            // dropped. For example, user ID "u1", a blank account ID and debugInfo "Reason:
            // invalid userToken" give "User ID: u1\nReason: invalid userToken".
            sharedVM.messages.value = err?.let {
                val accountId = vm.appState.messageLiveData.value
                val userId = vm.belsaroApi.userId
                err.debugInfo?.let {
                    listOfNotNull(
                        userId.nullIfBlank()?.let { "User ID: $it" },
                        accountId.nullIfBlank()?.let { "Account ID: $it" },
                        it
                    ).joinToString("\n")
                }
            }

            val msg = it.message.resolve(fragment.requireContext())
            // Report the error to the host app and analytics only once.
            if (!sharedVM.flag) {
                // The type follows the class of the shared view model's stored throwable; the
                // first matching branch wins, and anything unmatched, including null, maps to
                // GENERIC.
                val linkError = LinkError(
                    errorType = when (sharedVM.errors.value) {
                        is TimeoutException -> LinkError.Type.INVALID_ITEMS
                        is InvalidAccountId -> LinkError.Type.INVALID_ACCOUNT_ID
                        is NetworkException -> LinkError.Type.INVALID_DDS_CONFIG
                        is ServerException -> LinkError.Type.INVALID_USER_TOKEN
                        is MissingDataException -> LinkError.Type.CALLBACK_UNDEFINED
                        is InvalidDataException -> LinkError.Type.CARD_ISSUER_UNAVAILABLE
                        is AuthenticationException -> LinkError.Type.EXPIRED_USER_TOKEN
                        is DdsNotSupported -> LinkError.Type.DDS_NOT_SUPPORTED
                        is DdsConfigNotCompatible -> LinkError.Type.INCOMPATIBLE_DDS_CONFIG
                        else -> LinkError.Type.GENERIC
                    },
                    errorMessage = msg,
                    errorDetails = sharedVM.messages.value
                )
                // onError is optional; with no callback set, the error is still sent to analytics
                // below.
                sharedVM.config.onError?.invoke(linkError)
                // The analytics code uses its own branch order; an IOException that matches none
                // of the earlier branches reports "request_timeout", which has no counterpart in
                // the callback mapping above.
                sharedVM.screenEventManager.reportError(
                    errorType = when (sharedVM.errors.value) {
                    is ServerException -> "invalid_user_token"
                    is NetworkException -> "invalid_dds_config"
                    is TimeoutException -> "invalid_items"
                    is InvalidAccountId -> "invalid_account_id"
                    is MissingDataException -> "callback_undefined"
                    is InvalidDataException -> "card_issuer_unavailable"
                    is AuthenticationException -> "expired_user_token"
                    is DdsNotSupported -> DdsErrorType.NOT_SUPPORTED.code
                    is DdsConfigNotCompatible -> DdsErrorType.CONFIG_INCOMPATIBLE.code
                    is IOException -> "request_timeout"
                    else -> "generic"
                }, errorMessage = msg, metaData = sharedVM.messages.value)
                // The flag is set only after both reports, so while it stays set, later binds in
                // the same shared view model update the views but send nothing.
                sharedVM.flag = true
            }
        }
    }
