package com.belsaro.data.network

class LinkItemsRequestJob(
    private val client: LinkApiClient,
    private val strictMode: Boolean,
    private val activeOnly: Boolean?,
    private val typeFilters: List<String>,
    private val statusFilters: List<String>
) {

    /**
     * Account exclusions are sent only when non-empty. Empty type or status filters still go as
     * empty strings.
     */
    suspend operator fun invoke() = client.linkService.getSuggestions(
        auth = client.authHeader,
        exclude = client.config.accountResponse?.body?.excludeLinkItems?.joinToString(",")?.takeIf { it.isNotEmpty() },
        fuzzyDate = strictMode,
        onlyOperational = activeOnly,
        dds = client.config.ddsConfig,
        includeKinds = typeFilters.joinToString(","),
        hiddenStatuses = statusFilters.joinToString(",")
    )
}
