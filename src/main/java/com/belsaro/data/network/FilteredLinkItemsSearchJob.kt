/*
 * Builds one link-item search request from the job's filters and the session's account settings,
 * then sends it through the client's service with the client's auth header. Calling the job runs
 * the request and returns the service's result.
 */
package com.belsaro.data.network

class FilteredLinkItemsSearchJob(
    private val ids: List<String>?,
    private val searchQuery: String?,
    private val client: LinkApiClient,
    private val skipPartnerIds: Boolean,
    private val pageSize: Int,
    private val pageToken: String?,
    private val includeDetails: Boolean?,
    private val defaultIds: List<String>?,
    private val includeArchived: Boolean,
    private val includePending: Boolean,
    private val includeHidden: Boolean,
    private val onlyActive: Boolean

) {

    suspend operator fun invoke() = client.linkService.getSearchLinkItemsList(
        authorization = client.authHeader,
        linkItems = ids?.takeIf { it.isNotEmpty() }
            ?.takeIf { searchQuery.isNullOrBlank() }
            ?.joinToString(","),
        idNotIn = skipPartnerIds.takeIf { it == false }?.let {
            client.config.accountResponse?.body?.excludeLinkItems ?: listOf()
        }?.joinToString(",")
            ?.takeIf { it.isNotEmpty() },
        limit = pageSize,
        search = searchQuery,
        grouping = pageToken?.takeIf { it.isNotBlank() },
        supportsDds = includeDetails,
        ddsConfig = client.config.ddsConfig,
        kindIn = (defaultIds ?: client.config.accountResponse?.body?.includeKinds ?: emptyList())
            .joinToString(",").takeIf { it.isNotEmpty() },
        includeHidden = includeArchived,
        includeMissingIntegration = includePending,
        onlyNotGrouping = includeHidden,
        includeGroupingOnlyLinkItems = onlyActive
    )
}
