/*
 * Calls submitForm for the form whose id is the link token and returns the
 * ResponseHelper.checkResponse result.
 */
package com.belsaro.data.network

internal suspend fun LinkDeleteCall(
    client: LinkApiClient,
    linkToken: String
) = client.linkService.submitForm(
    authorization = client.authHeader,
    formId = linkToken
).let { response -> ResponseHelper.checkResponse(response) }
