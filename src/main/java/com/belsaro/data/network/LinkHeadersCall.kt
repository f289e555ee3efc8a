/*
 * Sends the string map to answerForm for the form whose id is the link token, returning
 * ResponseHelper.checkResponse of the reply.
 */
package com.belsaro.data.network

internal suspend fun LinkHeadersCall(
    client: LinkApiClient,
    linkToken: String,
    headers: Map<String, String>
) = client.linkService.answerForm(
    authorization = client.authHeader,
    formId = linkToken, request = headers
).let { response -> ResponseHelper.checkResponse(response) }
