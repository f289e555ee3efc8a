/*
 * Turns a data partner and its optional account response into a search result row, then reduces
 * that row to a display status. toSearchItem reads connection, pay distribution and file fields
 * from the account, using null or false when no account is given. resolveState then checks the
 * row's fields in a fixed priority order, with isOptional changing how a connected partner is
 * treated. Callers build the row with toSearchItem first and pass it to resolveState.
 */
package com.belsaro.ui.features.search

import com.belsaro.LinkSession
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.ErrorMapping.ErrorType
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.ui.features.connection.paydistribution.getLinkItemError

internal object SearchItemMapper {
    fun toSearchItem(
        config: LinkSession,
        linkItem: ListResponse.DataPartner,
        item: AccountResponse?
    ): SearchResultsAdapter.SearchResultItem {
        val accountId = item?.accountId
        val partnerStatus = item?.connection?.status
        val partnerErrorCode = item?.connection?.errorCode
        val payDistributionStatus = item?.dds?.status
        val payDistributionError = item?.dds?.errorCode
        val hasSubmittedDocuments = item?.hasAvailableFiles() ?: false
        val wasConnected = item?.wasConnected ?: false
        val isEntirePd = item?.hasDdsFormIssue() ?: false
        // True only when the account, its dds, the suggestion and both allocation lists are all
        // non-null; the first missing link in that chain gives false.
        val isPercentAndAmount = when {
            item == null -> false
            item.dds == null -> false
            item.dds?.suggested == null -> false
            item.dds?.suggested?.suggestedAmountAllocations == null -> false
            item.dds?.suggested?.suggestedPercentAllocations == null -> false
            else -> true
        }
        // With no account, the issue always comes from getLinkItemError. A connected partner, or
        // an errored one awaiting user action, gets no issue. Every other status falls back to
        // getLinkItemError.
        val ddsError = when {
            item == null -> getLinkItemError(config, linkItem)
            item.connection?.status == ConnectionStatus.CONNECTED -> null
            item.connection?.status == ConnectionStatus.ERROR
                && item.isAwaitingUserAction() -> null
            else -> getLinkItemError(config, linkItem)
        }
        return SearchResultsAdapter.SearchResultItem(
            accountId = accountId,
            partnerStatus = partnerStatus,
            partnerError = partnerErrorCode,
            dataPartner = linkItem,
            payDistributionStatus = payDistributionStatus,
            payDistributionError = payDistributionError,
            hasSubmittedDocuments = hasSubmittedDocuments,
            wasConnected = wasConnected,
            isEntirePd = isEntirePd,
            isPercentAndAmount = isPercentAndAmount,
            ddsIssue = ddsError
        )
    }

    /**
     * Order matters: submitted documents win over every connection status, then an in-progress
     * connection, then a connected partner when not optional. For example, a connected partner
     * with isOptional true skips the third check and is judged by its pay distribution status
     * below.
     */
    fun resolveState(item: SearchResultsAdapter.SearchResultItem, isOptional: Boolean): AccountStatus? {
        if (item.hasSubmittedDocuments) return AccountStatus.Connected
        if (item.partnerStatus?.isInProgress() == true) return AccountStatus.Connecting
        if (item.partnerStatus == ConnectionStatus.CONNECTED && !isOptional) return AccountStatus.Connected

        when (item.partnerStatus) {
            ConnectionStatus.AWAITING_USER_ACTION ->
                return AccountStatus.TakeAction

            ConnectionStatus.ERROR -> {
                // An auth-required or refresh-disabled error code asks the user to act. Any other
                // error shows Error only if the account was connected before. Otherwise no status
                // is shown.
                val errors = listOf(
                    ErrorType.AUTH_REQUIRED.raw,
                    ErrorType.ONGOING_REFRESH_DISABLED.raw
                )
                if (errors.contains(item.partnerError)) {
                    return AccountStatus.TakeAction
                }
                if (item.wasConnected) {
                    return AccountStatus.Error
                }
                return null
            }

            // Only reached when isOptional is true, because a non-optional connected partner has
            // already returned Connected. With a pay distribution status of IDLE the result is
            // Connected; with a null status it falls through and returns null.
            ConnectionStatus.CONNECTED -> {
                if (item.payDistributionStatus?.isInProgress() == true) {
                    return AccountStatus.Connecting
                }
                when (item.payDistributionStatus) {
                    SyncStatus.SUCCESS, SyncStatus.IDLE ->
                        return AccountStatus.Connected

                    SyncStatus.USER_ACTION_REQUIRED, SyncStatus.AWAITING_CONFIRMATION ->
                        return AccountStatus.TakeAction

                    SyncStatus.ERROR ->
                        return AccountStatus.Error

                    else -> {
                        // Other pay distribution statuses show no state.
                    }
                }
            }

            else -> {
                // Nothing to do
            }
        }

        // Null means the row shows no status.
        return null
    }
}
