/*
 * Defines the closed set of deep-link destinations, each fixing whether a result is expected, so
 * callers can branch exhaustively on the subtype.
 */
package com.belsaro.ui.global.models

import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.ui.features.search.SearchResultsAdapter.SearchResultItem

/**
 * The dependencies required to redirect to specific screen with specified values.
 */
internal sealed class DeepLinkState(val expectsResult: Boolean) {
    /**
     * Only this case sets expectsResult to true; every other case, including all data-carrying
     * ones, passes false.
     */
    object DeepLinkFlagTrue : DeepLinkState(true)
    object DeepLinkFlagFalse : DeepLinkState(false)

    /**
     * Form variant: needs both a link item id and a form template id besides partner and accounts.
     */
    data class DeepLinkForms(
        val partner: SearchResultItem,
        val accounts: List<AccountResponse>,
        val linkItemId: String,
        val formTemplateId: String
    ) : DeepLinkState(false)

    data class DeepLinkPayDistributionUpdate(
        val partner: SearchResultItem,
        val accounts: List<AccountResponse>,
        val accountId: String
    ) : DeepLinkState(false)

    data class DeepLinkDefaultStatus(
        val partner: SearchResultItem,
        val accounts: List<AccountResponse>
    ) : DeepLinkState(false)
}
