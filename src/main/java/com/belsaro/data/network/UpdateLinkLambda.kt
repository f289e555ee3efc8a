/*
 * Passes linkId and payload to getFormTemplate with the auth header and returns the result.
 */
package com.belsaro.data.network

internal suspend inline fun LinkApiClient.updateLink(linkId: String, payload: String) =
    linkService.getFormTemplate(authHeader, linkId, payload)
