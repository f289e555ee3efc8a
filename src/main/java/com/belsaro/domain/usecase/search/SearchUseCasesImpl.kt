/*
 * Implements the search use cases by running each call as a network job through
 * api.executeWithRetry on the IO dispatcher, always with retryAllowed false and
 * partnerRetryAllowed true. Most methods build a FilteredLinkItemsSearchJob with a different flag
 * mix, invoke it inside the retry lambda, cast the outcome to ListResponse and return its results,
 * or an empty list when results is null. Several filters come from config.accountResponse as it
 * stands at call time, and fall back to null, zero or empty lists when it is absent.
 */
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

class SearchUseCasesImpl(
        val api: LinkApiClient,
        val config: LinkSession
) : SearchUseCases {

    override suspend fun getLinkItems(
        limit: List<String>,
        hasDdsOverride: Boolean,
        includePartner:Boolean,
        show:Boolean
    ): List<ListResponse.DataPartner> = withContext(Dispatchers.IO) {
        // The page size equals the number of requested ids, so all of them fit one page; three ids
        // give pageSize 3.
        val size = limit.size
        // Flags are renamed on the way: includePartner feeds skipPartnerIds, hasDdsOverride feeds
        // includeArchived and show feeds onlyActive, while pending items are included and hidden
        // ones left out.
        return@withContext (api.executeWithRetry(retryAllowed = false, partnerRetryAllowed = true, { FilteredLinkItemsSearchJob(
            ids = limit,
            pageToken = null,
            client = api,
            skipPartnerIds = includePartner,
            pageSize = size,
            searchQuery = null,
            includeDetails = null,
            defaultIds = null,
            includeArchived = hasDdsOverride,
            includePending = true,
            includeHidden = false,
            onlyActive = show
        )() }
        ) as ListResponse).results ?: emptyList()
    }

    /**
     * Looks items up by id alone through LinkItemsSearchJob, with none of the filter flags the
     * other searches pass.
     */
    override suspend fun fetchLinkItemsByIds(ids:List<String>): List<ListResponse.DataPartner> = withContext(Dispatchers.IO) {
        return@withContext (api.executeWithRetry(retryAllowed = false, partnerRetryAllowed = true, { LinkItemsSearchJob(
                client = api,
                itemIds = ids,
        )() }) as ListResponse).results ?: emptyList()
    }

    /**
     * includeDetails is true only when the account's payDistributionItemsOnly flag is exactly
     * true; a false or missing flag sends null rather than false.
     */
    override suspend fun searchLinkItems(ids: List<String>, query: String, type: String):  List<ListResponse.DataPartner> = withContext(Dispatchers.IO) {
        // The page size is fixed at 50, the query goes in as pageToken and type as searchQuery.
        return@withContext (api.executeWithRetry(retryAllowed = false, partnerRetryAllowed = true, { FilteredLinkItemsSearchJob(
                ids = ids,
                pageToken = query,
                client = api,
                skipPartnerIds = false,
                pageSize = 50,
                searchQuery = type,
                includeDetails = if (config.accountResponse?.body?.payDistributionItemsOnly == true) true else null,
                defaultIds = null,
                includeArchived = false,
                includePending = true,
                includeHidden = false,
                onlyActive = false
        )() }) as ListResponse).results ?: emptyList()
    }

    /**
     * Returns a partnerId to partnerName map instead of a list; unlike the list methods it yields
     * null when results is null, and for duplicate partnerIds the last entry wins, as associate
     * keeps the final value per key.
     */
    override suspend fun fetchLinkItemMap(ids: List<String>): Map<String?, String?>? = withContext(Dispatchers.IO) {
        return@withContext(api.executeWithRetry(retryAllowed = false, partnerRetryAllowed = true, { FilteredLinkItemsSearchJob(
                ids = ids,
                pageToken = null,
                client = api,
                skipPartnerIds = false,
                pageSize = ids.size,
                searchQuery = null,
                includeDetails = null,
                defaultIds = null,
                includeArchived = false,
                includePending = true,
                includeHidden = false,
                onlyActive = false
        )() }) as ListResponse).results?.associate { it.partnerId to it.partnerName }
    }

    /**
     * Wraps a LinkCreateCall carrying the item as linkToken and the category as account; whatever
     * executeWithRetry returns is discarded.
     */
    override suspend fun submitLinkItem(item:String, category: String) {
        withContext(Dispatchers.IO) {
            api.executeWithRetry(retryAllowed = false, partnerRetryAllowed = true, { LinkCreateCall(
                    client = api,
                    linkToken = item,
                    account = category,
            ) })
        }
    }

    /**
     * Searches only the Payroll suggestion category, passing its id as defaultIds with no id list
     * and a page size of 25; it is the one search here that excludes pending items.
     */
    override suspend fun searchPayrollLinkItems(query:String) = withContext(Dispatchers.IO) {
        return@withContext(api.executeWithRetry(retryAllowed = false, partnerRetryAllowed = true, { FilteredLinkItemsSearchJob(
                ids = null,
                pageToken = null,
                client = api,
                skipPartnerIds = false,
                pageSize = 25,
                searchQuery = query,
                includeDetails = if (config.accountResponse?.body?.payDistributionItemsOnly == true) true else null,
                defaultIds = listOf(CategoryAndSuggestions.SuggestionCategory.Payroll.id),
                includeArchived = false,
                includePending = false,
                includeHidden = false,
                onlyActive = false
        )() }) as ListResponse).results ?: emptyList()
    }

    /**
     * Ids and page size both come from searchPopularLinkItems, so eight popular ids give pageSize
     * 8, and a missing list gives null ids with pageSize 0.
     */
    override suspend fun fetchLinkItems(): List<ListResponse.DataPartner> = withContext(Dispatchers.IO) {
        return@withContext (api.executeWithRetry(retryAllowed = false, partnerRetryAllowed = true, { FilteredLinkItemsSearchJob(
                ids = config.accountResponse?.body?.searchPopularLinkItems,
                pageToken = null,
                client = api,
                skipPartnerIds = false,
                pageSize = config.accountResponse?.body?.searchPopularLinkItems?.size?:0,
                searchQuery = null,
                includeDetails = if (config.accountResponse?.body?.payDistributionItemsOnly == true) true else null,
                defaultIds = config.accountResponse?.body?.includeKinds,
                includeArchived = false,
                includePending = true,
                includeHidden = false,
                onlyActive = false
        )() }) as ListResponse).results ?: emptyList()
    }

    /**
     * Returns the result of executeWithRetry directly, without the ListResponse cast; strictMode
     * is on only when searchPopularLinkItemsVisible is true, and absent kind lists go out as empty
     * filters.
     */
    override suspend fun fetchLinkItemSummary(): SuggestionResponse = withContext(Dispatchers.IO) {
        return@withContext api.executeWithRetry(retryAllowed = false, partnerRetryAllowed = true, { LinkItemsRequestJob(
                client = api,
                strictMode = config.accountResponse?.body?.searchPopularLinkItemsVisible == true,
                activeOnly = if (config.accountResponse?.body?.payDistributionItemsOnly == true) true else null,
                typeFilters = config.accountResponse?.body?.includeSuggestionKinds?:listOf(),
                statusFilters = config.accountResponse?.body?.includeKinds?:listOf()
        )() })
    }
}
