/*
 * Sends the reauthentication request for the account whose id is the link token; the service
 * result is returned directly, without ResponseHelper.checkResponse.
 */
package com.belsaro.data.network

import com.belsaro.data.network.requests.AccountReauthRequest

internal suspend fun ReauthenticateAccountCall(
    client: LinkApiClient,
    linkToken: String,
    request: AccountReauthRequest
) = client.linkService.reauthenticateAccount(
    authorization = client.authHeader,
    accountId = linkToken,
    request = request
)
