/*
 * Builds the success screen's state from the linked account and the fragment's global state, and
 * writes it into the view model's LiveData. A partial result gets the partial icon and success and
 * failure texts chosen by whether the mapped error concerns cards. It also gets a multi-line
 * failure reason. Any other result gets an icon and a title chosen by the change type. The
 * fragment supplies the session, the global state and the view model, so it must have all of them
 * ready before this callback runs.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import com.belsaro.R
import com.belsaro.common.extensions.capitalizeFirst
import com.belsaro.ui.features.connection.paydistribution.models.PayDistribution
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionChangeType
import com.belsaro.ui.global.models.DataPartnerAccount
import com.belsaro.ui.global.models.UiText

internal class SuccessStateMapper(
    private val fragment: PayDistributionSuccessFragment,
) : (DataPartnerAccount?) -> Unit {
    override fun invoke(account: DataPartnerAccount?) {
        // The state is cleared when the session ends; there is nothing to show then.
        account ?: return
        val viewModel = fragment.payDistributionViewModel
        val dataPartner = account.dataPartner

        val companyName = fragment.belsaroSession.companyName

        val accountResponse = fragment.globalState.accountResponse.value
        val payDistribution = fragment.globalState.payDistribution

        // Throws if the error mapping has not been loaded yet.
        val errorMapping = fragment.globalState.errorMappingLiveData.value!!

        val changeType = fragment.globalState.payDistributionChangeType

        viewModel.uiState.value = if (payDistribution is PayDistribution.PartialPd) {
            // getValue throws NoSuchElementException when the mapping has no entry for this code.
            val error = errorMapping.getValue(payDistribution.code)

            // isCardsPd is nullable. Null counts as false and leads to the card-success,
            // bank-failure texts.
            val isBankSuccess = error.isCardsPd == true

            // When the error concerns cards, the bank part is treated as successful: the bank
            // success text is paired with the card failure text, and the reverse holds otherwise.
            val successMessageTextRes = if (isBankSuccess) {
                R.string.arg_dds_partial_success_bank_success_message
            } else {
                R.string.arg_dds_partial_success_card_success_message
            }
            val failureMessageTextRes = if (isBankSuccess) {
                R.string.arg_dds_partial_success_card_failure_message
            } else {
                R.string.arg_dds_partial_success_bank_failure_message
            }
            val iconRes = R.drawable.arg_ic_big_icon_partial
            val text = dataPartner.partnerName
            val title = UiText.ResourceText(R.string.arg_dds_partial_success_success_title)
            val successMessage = UiText.ResourceText(successMessageTextRes)
            val failureMessage = UiText.ResourceText(failureMessageTextRes)
            // The reason has one line each for the user ID and the account ID, and the account
            // line is dropped when there is no account response. The last line is the error
            // message with $partner and $company replaced and its first letter capitalized. With
            // no account response the result is two lines: "User ID: …" and then the message.
            val reason = listOf(
                "User ID: ${viewModel.api.userId}",
                accountResponse?.let { "Account ID: ${it.accountId}" },
                error.message
                    .replace("\$partner", dataPartner.partnerName)
                    .replace("\$company", companyName)
                    .capitalizeFirst(),
            ).filterNotNull().joinToString("\n")
            // isCardsPdSuccess is the opposite of isBankSuccess, so an error that concerns cards
            // yields false.
            val partialError = PayDistributionSuccessUiState.PartialError(
                successTitle = successMessage,
                failureTitle = failureMessage,
                failureReason = reason,
                isCardsPdSuccess = !isBankSuccess,
            )

            PayDistributionSuccessUiState(
                iconResId = iconRes,
                linkItemName = text,
                title = title,
                partialError = partialError,
            )
        } else {
            // Only DIRECT_DEPOSIT_REMOVAL gets the removed icon. Every other change type gets the
            // success icon.
            val iconRes = when (changeType) {
                PayDistributionChangeType.DIRECT_DEPOSIT_REMOVAL -> {
                    R.drawable.arg_ic_big_icon_removed
                }
                else -> {
                    R.drawable.arg_ic_big_icon_success
                }
            }
            val text = dataPartner.partnerName
            // The removal title takes the company name as a format argument. Payout-settings
            // changes use the cards entire-allocation title, and anything else uses the generic
            // success title.
            val title = when (changeType) {
                    PayDistributionChangeType.DIRECT_DEPOSIT_REMOVAL -> {
                        UiText.ResourceText(R.string.arg_dds_removed_deposit, listOf(companyName))
                    }
                    PayDistributionChangeType.PAYOUT_SETTINGS -> {
                        UiText.ResourceText(R.string.arg_dds_entire_allocation_cards_success_title)
                    }
                    else -> {
                        UiText.ResourceText(R.string.arg_success_dds_success_title)
                    }
                }

            // message and partialError stay null here, so this state carries no error details.
            PayDistributionSuccessUiState(
                iconResId = iconRes,
                linkItemName = text,
                title = title,
            )
        }
    }
}
