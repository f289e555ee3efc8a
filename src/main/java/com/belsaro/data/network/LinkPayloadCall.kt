/*
 * Calls deleteFormFile with the link token as form id and the session token as file id, then
 * checks the response with ResponseHelper.
 */
package com.belsaro.data.network

internal suspend fun LinkPayloadCall(
    client: LinkApiClient,
    linkToken: String,
    sessionToken: String
) = client.linkService.deleteFormFile(
    authorization = client.authHeader,
    formId = linkToken,
    fileId = sessionToken
).let { response -> ResponseHelper.checkResponse(response) }
