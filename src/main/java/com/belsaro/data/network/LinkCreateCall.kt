/*
 * Sends the link token and account as a ValidationPdRequest to validateDdsConfig, then returns
 * whatever ResponseHelper.checkResponse makes of the response.
 */
package com.belsaro.data.network

import com.belsaro.data.network.requests.ValidationPdRequest

internal suspend fun LinkCreateCall(
    client: LinkApiClient,
    linkToken: String,
    account: String
) = client.linkService.validateDdsConfig(
    authorization = client.authHeader,
    request = ValidationPdRequest(linkToken, account)
).let { response -> ResponseHelper.checkResponse(response) }
