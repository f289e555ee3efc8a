package com.belsaro.domain.usecase.account

import com.belsaro.data.network.DeleteLinkLambda
import com.belsaro.data.network.FetchResourceLambda
import com.belsaro.data.network.FetchWithTimeoutLambda
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.LinkARequestCall
import com.belsaro.data.network.LinkBRequestCall
import com.belsaro.data.network.LinkRequestSendJob
import com.belsaro.data.network.requests.AccountReauthRequest
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.AccountsResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call switches to Dispatchers.IO so the blocking client work stays off the caller's
 * dispatcher, and each goes through executeWithRetry with its own request object.
 */
class AccountNetworkUseCase(private val belsaroApi: LinkApiClient) : AccountUseCase {

    /**
     * The three submit calls pass longTimeout = true, while fetchAccount and fetchSummary keep the
     * defaults.
     */
    override suspend fun submitRequest(belsaroRequest: AccountRequest): AccountResponse =
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                longTimeout = true,
                callback = LinkRequestSendJob(belsaroApi, belsaroRequest)
            )
        }

    override suspend fun submitKeyedRequest(token: String, belsaroRequest: AccountRequest): AccountResponse =
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                longTimeout = true,
                callback = LinkBRequestCall(belsaroApi, token, belsaroRequest)
            )
        }

    override suspend fun submitKeyedAltRequest(token: String, belsaroRequest: AccountReauthRequest): AccountResponse =
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                longTimeout = true,
                callback = LinkARequestCall(belsaroApi, token, belsaroRequest)
            )
        }

    /**
     * Only deletion sets enableDebug. The call's result is discarded, so this returns Unit.
     */
    override suspend fun deleteAccount(accountId: String) {
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                enableDebug = true,
                callback = DeleteLinkLambda(belsaroApi, accountId)
            )
        }
    }

    /**
     * clientId goes straight to FetchResourceLambda, and nothing here checks whether it is empty.
     */
    override suspend fun fetchAccount(clientId: String): AccountResponse =
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                callback = FetchResourceLambda(belsaroApi, clientId)
            )
        }

    override suspend fun fetchSummary(): AccountsResponse =
        withContext(Dispatchers.IO) {
            belsaroApi.executeWithRetry(
                callback = FetchWithTimeoutLambda(belsaroApi)
            )
        }
}
