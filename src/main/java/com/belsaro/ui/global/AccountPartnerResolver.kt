/*
 * Pairs the account list from AccountUseCase with link items from SearchUseCases and maps each
 * pair through SearchItemMapper, using the shared LinkSession. Every lookup asks for link items
 * with hasDdsOverride on. The two single-account methods then throw when ddsIssue marks an item
 * unsupported or config-incompatible, so callers get either a usable item or an exception.
 */
package com.belsaro.ui.global

import com.belsaro.LinkSession
import com.belsaro.data.network.exceptions.ConnectionLostException
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.search.SearchUseCases
import com.belsaro.ui.features.search.SearchItemMapper
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.global.models.DdsConfigNotCompatible
import com.belsaro.ui.global.models.DdsNotSupported
import com.belsaro.ui.global.models.InvalidAccountId
import com.belsaro.ui.model.DdsErrorType

internal class AccountPartnerResolver(
    private val config: LinkSession,
    private val accountsInteractor: AccountUseCase,
    private val searchInteractor: SearchUseCases
) {
    suspend fun pairAccountsWithLinkItems(itemIds: ArrayList<String>):
            List<Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>> {
        // A null results list is treated as no accounts, so every link item is still returned,
        // paired with null.
        val accounts = accountsInteractor.getAccounts().results ?: emptyList()
        val items = searchInteractor.getLinkItems(itemIds, hasDdsOverride = true)

        return items.map { item ->
            val account = accounts.find { it.item == item.partnerId }
            val searchItem = SearchItemMapper.toSearchItem(config, item, account)

            searchItem to account
        }
    }

    suspend fun loadPartnerPairForAccount(accountId: String):
            Pair<SearchResultsAdapter.SearchResultItem, List<AccountResponse>> {
        val accounts = accountsInteractor.getAccounts().results ?: emptyList()
        val items = searchInteractor.getLinkItems(listOf(accountId), hasDdsOverride = true)
        val linkItem = items.firstOrNull { it.partnerId == accountId }

        // When no returned link item has the requested id as its partnerId, this throws the
        // lost-connection exception rather than an invalid-id error.
        linkItem ?: throw ConnectionLostException.INSTANCE
        val account = accounts.find { it.item == accountId }
        val searchItem = SearchItemMapper.toSearchItem(config, linkItem, account)

        // Each of these two ddsIssue values has its own exception; any other value lets the item
        // through.
        if (searchItem.ddsIssue == DdsErrorType.NOT_SUPPORTED) {
            throw DdsNotSupported(linkItem)
        }
        if (searchItem.ddsIssue == DdsErrorType.CONFIG_INCOMPATIBLE) {
            throw DdsConfigNotCompatible(linkItem)
        }
        return searchItem to accounts
    }

    @Throws(DdsConfigNotCompatible::class, DdsNotSupported::class, InvalidAccountId::class)
    suspend fun loadPartnerForAccount(account: AccountResponse): SearchResultsAdapter.SearchResultItem {
        // Unlike the other methods, this also passes includePartner and takes the first item
        // without comparing its partnerId.
        val items = searchInteractor.getLinkItems(listOf(account.item), hasDdsOverride = true, includePartner = true)
        val linkItem = items.firstOrNull() ?: throw InvalidAccountId(account.accountId)
        val searchItem = SearchItemMapper.toSearchItem(config, linkItem, account)

        if (searchItem.ddsIssue == DdsErrorType.NOT_SUPPORTED) {
            throw DdsNotSupported(linkItem)
        }
        if (searchItem.ddsIssue == DdsErrorType.CONFIG_INCOMPATIBLE) {
            throw DdsConfigNotCompatible(linkItem)
        }
        return searchItem
    }
}
