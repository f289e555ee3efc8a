package com.belsaro.domain.usecase.search

import com.belsaro.LinkSession
import com.belsaro.data.network.FilteredLinkItemsSearchJob
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.LinkCreateCall
import com.belsaro.data.network.LinkItemsRequestJob
import com.belsaro.data.network.LinkItemsSearchJob
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.data.network.responses.SuggestionResponse
import com.belsaro.ui.features.search.model.CategoryAndSuggestions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs on Dispatchers.IO with force off and silent on. A null result list becomes an
 * empty list.
 */
class SearchUseCasesImpl(
        val api: LinkApiClient,
        val config: LinkSession
) : SearchUseCases {

    override suspend fun getLinkItems(
        limit: List<String>,
        isQuery: Boolean,
        isTool:Boolean,
        show:Boolean
    ): List<ListResponse.DataPartner> = withContext(Dispatchers.IO) {
        // The page size equals the id count, so three ids fetch at most three partners.
        val size = limit.size
        // Throws ClassCastException if the job's result is not a ListResponse.
        return@withContext (api.executeWithRetry(force = false, silent = true, FilteredLinkItemsSearchJob(
            q = limit,
            index = null,
            api = api,
            isQuery = isTool,
            limit = size,
            cursor = null,
            status = null,
            search = null,
            isQueryB = isQuery,
            isExact = true,
            e = false,
            eL = show
        )
        ) as ListResponse).results ?: emptyList()
    }

    override suspend fun fetchLinkItemsByIds(ids:List<String>): List<ListResponse.DataPartner> = withContext(Dispatchers.IO) {
        return@withContext (api.executeWithRetry(force = false, silent = true, LinkItemsSearchJob(
                api = api,
                list = ids,
        )) as ListResponse).results ?: emptyList()
    }

    override suspend fun searchLinkItems(ids: List<String>, query: String, type: String):  List<ListResponse.DataPartner> = withContext(Dispatchers.IO) {
        // The page size is fixed at 50, the query goes in as index and type as cursor.
        return@withContext (api.executeWithRetry(force = false, silent = true, FilteredLinkItemsSearchJob(
                q = ids,
                index = query,
                api = api,
                isQuery = false,
                limit = 50,
                cursor = type,
                status = if (config.accountResponse?.body?.payDistributionItemsOnly == true) true else null,
                search = null,
                isQueryB = false,
                isExact = true,
                e = false,
                eL = false
        )) as ListResponse).results ?: emptyList()
    }

    override suspend fun fetchLinkItemMap(ids: List<String>) = withContext(Dispatchers.IO) {
        // If partnerId repeats, the later entry's name wins. Null ids become a single null key.
        return@withContext(api.executeWithRetry(force = false, silent = true, FilteredLinkItemsSearchJob(
                q = ids,
                index = null,
                api = api,
                isQuery = false,
                limit = ids.size,
                cursor = null,
                status = null,
                search = null,
                isQueryB = false,
                isExact = true,
                e = false,
                eL = false
        )) as ListResponse).results?.associate { it.partnerId to it.partnerName }
    }

    override suspend fun submitLinkItem(item:String, category: String) {
        withContext(Dispatchers.IO) {
            // The created item is not returned; failures surface only as exceptions from
            // executeWithRetry.
            api.executeWithRetry(force = false, silent = true, LinkCreateCall(
                    api = api,
                    item = item,
                    category = category,
            ))
        }
    }

    override suspend fun searchPayrollLinkItems(query:String) = withContext(Dispatchers.IO) {
        // Unlike the id lookups, this is a non-exact search capped at 25, limited to the Payroll
        // suggestion category.
        return@withContext(api.executeWithRetry(force = false, silent = true, FilteredLinkItemsSearchJob(
                q = null,
                index = null,
                api = api,
                isQuery = false,
                limit = 25,
                cursor = query,
                status = if (config.accountResponse?.body?.payDistributionItemsOnly == true) true else null,
                search = listOf(CategoryAndSuggestions.SuggestionCategory.Payroll.id),
                isQueryB = false,
                isExact = false,
                e = false,
                eL = false
        )) as ListResponse).results ?: emptyList()
    }

    override suspend fun fetchLinkItems(): List<ListResponse.DataPartner> = withContext(Dispatchers.IO) {
        // Without an account response the id list is null and the limit is 0.
        return@withContext (api.executeWithRetry(force = false, silent = true, FilteredLinkItemsSearchJob(
                q = config.accountResponse?.body?.searchPopularLinkItems,
                index = null,
                api = api,
                isQuery = false,
                limit = config.accountResponse?.body?.searchPopularLinkItems?.size?:0,
                cursor = null,
                status = if (config.accountResponse?.body?.payDistributionItemsOnly == true) true else null,
                search = config.accountResponse?.body?.includeKinds,
                isQueryB = false,
                isExact = true,
                e = false,
                eL = false
        )) as ListResponse).results ?: emptyList()
    }

    override suspend fun fetchLinkItemSummary(): SuggestionResponse = withContext(Dispatchers.IO) {
        // Missing kind lists are sent as empty lists, not null.
        return@withContext api.executeWithRetry(force = false, silent = true, LinkItemsRequestJob(
                api = api,
                isQuery = config.accountResponse?.body?.searchPopularLinkItemsVisible == true,
                status = if (config.accountResponse?.body?.payDistributionItemsOnly == true) true else null,
                search = config.accountResponse?.body?.includeSuggestionKinds?:listOf(),
                index = config.accountResponse?.body?.includeKinds?:listOf()
        ))
    }
}
