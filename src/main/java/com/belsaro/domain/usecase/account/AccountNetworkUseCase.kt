/*
 * Exposes account create, update, reauthenticate, delete, fetch-one and list calls over
 * LinkApiClient. Each call runs on Dispatchers.IO, and its request goes to
 * belsaroApi.executeWithRetry as a lambda, with retry flags that differ by operation.
 */
package com.belsaro.domain.usecase.account

import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.ReauthenticateAccountCall
import com.belsaro.data.network.UpdateAccountCall
import com.belsaro.data.network.deleteLink
import com.belsaro.data.network.fetchResource
import com.belsaro.data.network.fetchWithTimeout
import com.belsaro.data.network.LinkRequestSendJob
import com.belsaro.data.network.requests.AccountReauthRequest
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.AccountsResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the injected client. Each method suspends the caller until its request completes, and
 * exceptions from executeWithRetry propagate out of withContext to the caller.
 */
class AccountNetworkUseCase(private val belsaroApi: LinkApiClient) : AccountUseCase {

    /**
     * The three submit calls pass partnerRetryAllowed = true, while fetchAccount and getAccounts keep the
     * defaults.
     */
    override suspend fun createAccount(belsaroRequest: AccountRequest): AccountResponse =
        withContext(Dispatchers.IO) {
            // The send job is created and invoked inside the lambda, so it runs only when
            // executeWithRetry runs the block, not before the call.
            belsaroApi.executeWithRetry(
                partnerRetryAllowed = true,
                block = { LinkRequestSendJob(belsaroApi, belsaroRequest)() }
            )
        }

    override suspend fun updateAccount(token: String, belsaroRequest: AccountRequest): AccountResponse =
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                partnerRetryAllowed = true,
                block = { UpdateAccountCall(belsaroApi, token, belsaroRequest) }
            )
        }

    override suspend fun syncAccount(token: String, belsaroRequest: AccountReauthRequest): AccountResponse =
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                partnerRetryAllowed = true,
                block = { ReauthenticateAccountCall(belsaroApi, token, belsaroRequest) }
            )
        }

    /**
     * Only deletion sets retryAllowed. The call's result is discarded, so this returns Unit.
     */
    override suspend fun removeAccount(accountId: String) {
        withContext(Dispatchers.IO) {
            // accountId goes straight to deleteLink with no check here, so an empty id reaches the
            // network layer as is.
            belsaroApi.executeWithRetry(
                retryAllowed = true,
                block = { belsaroApi.deleteLink(accountId) }
            )
        }
    }

    /**
     * clientId is the only input, and the response comes straight from fetchResource through
     * executeWithRetry with no mapping.
     */
    override suspend fun fetchAccount(clientId: String): AccountResponse =
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                block = { belsaroApi.fetchResource(clientId) }
            )
        }

    override suspend fun getAccounts(): AccountsResponse =
        withContext(Dispatchers.IO) {
            // Takes no filter or paging argument, so whatever fetchWithTimeout returns through
            // executeWithRetry is the result.
            belsaroApi.executeWithRetry(
                block = { belsaroApi.fetchWithTimeout() }
            )
        }
}
