/*
 * Requests accounts for userId with the auth header and a fixed 10000 argument.
 */
package com.belsaro.data.network

internal suspend inline fun LinkApiClient.fetchWithTimeout() =
    linkService.getAccounts(authHeader, 10000, userId)
