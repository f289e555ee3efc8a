/*
 * Sends an account creation request with the client's auth header. Calling the job returns the
 * service's result.
 */
package com.belsaro.data.network

import com.belsaro.data.network.requests.AccountRequest

class LinkRequestSendJob(
    private val client: LinkApiClient,
    private val request: AccountRequest
) {

    suspend operator fun invoke() = client.linkService.createAccount(client.authHeader, request)
}
