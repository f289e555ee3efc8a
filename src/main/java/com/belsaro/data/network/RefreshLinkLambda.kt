/*
 * Returns linkService.getUserForms for linkId, sent with the client's auth header.
 */
package com.belsaro.data.network

internal suspend inline fun LinkApiClient.refreshLink(linkId: String) =
    linkService.getUserForms(authHeader, linkId)
