/*
 * Declares the account operations. Creating and updating take an AccountRequest and syncing takes
 * an AccountReauthRequest. fetchAccount, syncAccount and updateAccount each return an
 * AccountResponse for one account id, getAccounts returns an AccountsResponse, and removeAccount
 * returns nothing.
 */
package com.belsaro.domain.usecase.account

import com.belsaro.data.network.requests.AccountReauthRequest
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.AccountsResponse

/**
 * Each method is a suspend call that returns its result once the request completes.
 */
interface AccountUseCase {
    suspend fun createAccount(request: AccountRequest): AccountResponse

    suspend fun removeAccount(accountId: String)

    suspend fun getAccounts(): AccountsResponse

    suspend fun fetchAccount(accountId: String): AccountResponse

    suspend fun syncAccount(accountId: String, request: AccountReauthRequest): AccountResponse

    suspend fun updateAccount(accountId: String, request: AccountRequest): AccountResponse
}
