package com.belsaro.data.network

class LinkItemsSearchJob(
    private val client: LinkApiClient,
    private val itemIds: List<String>
) {

    /**
     * Looks up the given ids as one comma-joined search, deleted ones included.
     */
    suspend operator fun invoke() = client.linkService.getSearchLinkItemsList(
        auth = client.authHeader,
        search = itemIds.joinToString(","),
        includeAll = null,
        dds = client.config.ddsConfig,
        showDeleted = true
    )
}
