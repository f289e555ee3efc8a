/*
 * Requests suggestions with the client's auth header, leaving out the account's excludeLinkItems
 * ids and filtering by the joined kind lists. Calling the job runs the request.
 */
package com.belsaro.data.network

class LinkItemsRequestJob(
    private val client: LinkApiClient,
    private val strictMode: Boolean,
    private val activeOnly: Boolean?,
    private val typeFilters: List<String>,
    private val statusFilters: List<String>
) {

    suspend operator fun invoke() = client.linkService.getSuggestions(
        authorization = client.authHeader,
        idNotIn = client.config.accountResponse?.body?.excludeLinkItems?.joinToString(",")?.takeIf { it.isNotEmpty() },
        includePopular = strictMode,
        supportsDds = activeOnly,
        ddsConfig = client.config.ddsConfig,
        kindIn = typeFilters.joinToString(","),
        popularKindIn = statusFilters.joinToString(",")
    )
}
