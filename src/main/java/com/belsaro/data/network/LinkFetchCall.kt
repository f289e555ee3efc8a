/*
 * Calls deleteFormFiles for the form whose id is the link token, passing the response through
 * ResponseHelper.checkResponse.
 */
package com.belsaro.data.network

internal suspend fun LinkFetchCall(
    client: LinkApiClient,
    linkToken: String
) = client.linkService.deleteFormFiles(
    authorization = client.authHeader,
    formId = linkToken
).let { response -> ResponseHelper.checkResponse(response) }
