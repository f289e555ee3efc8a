package com.belsaro.data.network

/**
 * Calls deleteUserFormFile despite the name; the response passes through
 * ResponseHelper.checkResponse.
 */
internal suspend fun LinkPayloadCall(
    client: LinkApiClient,
    linkToken: String,
    sessionToken: String
) = client.service.deleteUserFormFile(
    authHeader = client.authHeader,
    linkToken = linkToken,
    sessionToken = sessionToken
).let { response -> ResponseHelper.checkResponse(response) }
