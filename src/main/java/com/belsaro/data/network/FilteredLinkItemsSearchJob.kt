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

    /**
     * Ids are sent only when non-empty and no text query is set, so a query takes precedence.
     * Blank page tokens and empty joined lists become null instead of empty strings.
     */
    suspend operator fun invoke() = client.linkService.getSearchLinkItemsList(
        auth = client.authHeader,
        search = ids?.takeIf { it.isNotEmpty() }
            ?.takeIf { searchQuery.isNullOrBlank() }
            ?.joinToString(","),
        exclude = skipPartnerIds.takeIf { it == false }?.let {
            // Exclusions apply only when skipPartnerIds is false. A missing account list ends as
            // null.
            client.config.accountResponse?.body?.excludeLinkItems ?: listOf()
        }?.joinToString(",")
            ?.takeIf { it.isNotEmpty() },
        limit = pageSize,
        query = searchQuery,
        page = pageToken?.takeIf { it.isNotBlank() },
        includeAll = includeDetails,
        dds = client.config.ddsConfig,
        includeKinds = (defaultIds ?: client.config.accountResponse?.body?.includeKinds ?: emptyList())
            .joinToString(",").takeIf { it.isNotEmpty() },
        showDeleted = includeArchived,
        includePending = includePending,
        includeHidden = includeHidden,
        onlyOperational = onlyActive
    )
}
