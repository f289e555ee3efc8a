/*
 * Fetches one customization by id through the client's service, authorized with the client's auth
 * header.
 */
package com.belsaro.data.network

class LinkAccountFetchJob(
    private val client: LinkApiClient,
    private val itemId: String
) {

    suspend operator fun invoke() = client.linkService.getCustomization(
        authorization = client.authHeader,
        customizationId = itemId
    )
}
