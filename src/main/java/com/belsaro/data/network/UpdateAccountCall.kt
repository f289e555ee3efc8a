/*
 * Updates the account whose id is the link token with the given request; the service result is
 * returned without ResponseHelper.checkResponse.
 */
package com.belsaro.data.network

import com.belsaro.data.network.requests.AccountRequest

internal suspend fun UpdateAccountCall(
    client: LinkApiClient,
    linkToken: String,
    request: AccountRequest
) = client.linkService.updateAccount(
    accountId = linkToken,
    authorization = client.authHeader,
    accountRequest = request
)
