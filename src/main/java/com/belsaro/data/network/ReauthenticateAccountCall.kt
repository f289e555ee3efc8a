package com.belsaro.data.network

import com.belsaro.data.network.requests.AccountReauthRequest

/**
 * Reauthentication goes out with the client's auth header; the result is returned unchecked.
 */
internal suspend fun ReauthenticateAccountCall(
    client: LinkApiClient,
    linkToken: String,
    request: AccountReauthRequest
) = client.service.reauthenticateAccount(
    authHeader = client.authHeader,
    linkToken = linkToken,
    request = request
)
