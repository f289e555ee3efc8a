/*
 * Sends the authorized delete call for linkId, then checks the response.
 */
package com.belsaro.data.network

internal suspend inline fun LinkApiClient.deleteLink(linkId: String) {
    ResponseHelper.checkResponse(linkService.deleteAccount(authHeader, linkId))
}
