/*
 * Returns the authorized getAccount result for resourceId without checking it.
 */
package com.belsaro.data.network

internal suspend inline fun LinkApiClient.fetchResource(resourceId: String) =
    linkService.getAccount(authHeader, resourceId)
