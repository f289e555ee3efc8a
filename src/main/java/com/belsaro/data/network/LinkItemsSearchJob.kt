/*
 * Looks up link items by the given ids, always including hidden items and leaving supportsDds
 * unset.
 */
package com.belsaro.data.network

class LinkItemsSearchJob(
    private val client: LinkApiClient,
    private val itemIds: List<String>
) {

    suspend operator fun invoke() = client.linkService.getSearchLinkItemsList(
        authorization = client.authHeader,
        linkItems = itemIds.joinToString(","),
        supportsDds = null,
        ddsConfig = client.config.ddsConfig,
        includeHidden = true
    )
}
