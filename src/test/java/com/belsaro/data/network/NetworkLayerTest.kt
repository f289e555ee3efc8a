/*
 * Exercises LinkApiClient and the account and search use cases over real HTTP against a
 * LinkApiStub on a local port. setUp builds a LinkSession from a minted token, a Gson-backed
 * Retrofit LinkService aimed at the stub's URL, and an AnalyticsTracker, then hands all three to
 * the client. Tests that call the API first apply the session's token. The assertions pin down how
 * failures surface: rejected tokens and invalid input come back as the shared
 * AuthenticationException, ServerException or InvalidDataException instances, and HTTP errors as
 * HttpResponseException or Retrofit's HttpException carrying the status code.
 */
package com.belsaro.data.network

import com.belsaro.LinkConfig
import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.internal.AnalyticsSettings
import com.belsaro.data.internal.SharedPrefsUtil
import com.belsaro.data.network.exceptions.HttpResponseException
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.services.LinkService
import com.belsaro.domain.usecase.account.AccountNetworkUseCase
import com.belsaro.domain.usecase.search.SearchUseCasesImpl
import com.belsaro.stubs.LinkApiStub
import com.belsaro.ui.global.models.AuthenticationException
import com.belsaro.ui.global.models.InvalidDataException
import com.belsaro.ui.global.models.ServerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** LinkApiClient and the use cases against the link API stand-in on a free local port. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private val stub = LinkApiStub()
    private lateinit var session: LinkSession
    private lateinit var api: LinkApiClient

    @Before
    fun setUp() {
        // Sends analytics to the stub, so the identify event that follows applyToken can be read
        // back from stub.events.
        System.setProperty("belsaro.events.url", stub.url + "/")
        session = LinkSession(LinkConfig(stub.mintToken(), true).apply { apiHost = stub.url })
        val service = Retrofit.Builder().baseUrl(stub.url + "/").addConverterFactory(GsonConverterFactory.create())
            .build().create(LinkService::class.java)
        val prefs = SharedPrefsUtil(RuntimeEnvironment.getApplication(), "Default", "anonGuid")
        val tracker = AnalyticsTracker(prefs, ClientContext(), session, AnalyticsSettings(true), CoroutineScope(Dispatchers.IO))
        api = LinkApiClient(service, tracker, session)
    }

    @After
    fun tearDown() {
        System.clearProperty("belsaro.events.url")
        stub.close()
    }

    /**
     * Runs the suspending block to completion and returns what it threw; the !! fails the test
     * when the block succeeds instead.
     */
    private fun <T> failure(block: suspend () -> T): Throwable = runBlocking { runCatching { block() }.exceptionOrNull()!! }

    @Test
    fun applyTokenAcceptsMintedAndRejectsExpiredAndMalformedTokens() {
        assertEquals("client_demo", api.applyToken(stub.mintToken(userId = "u1")))
        assertEquals("u1", api.userId)
        // Polls up to 50 times at 100 ms, about 5 s in all, because the tracker posts from its IO
        // coroutine scope.
        repeat(50) { if (stub.events("identify").isEmpty()) Thread.sleep(100) }
        assertEquals("u1", stub.events("identify").single()["userId"].asString)
        // assertSame rather than assertEquals, because each failure is expected to be the one
        // shared INSTANCE object.
        assertSame(AuthenticationException.INSTANCE, failure { api.applyToken(stub.mintToken(expiresInSeconds = -60)) })
        assertSame(ServerException.INSTANCE, failure { api.applyToken("not-a-token") })
    }

    @Test
    fun accountUseCaseCreatesFetchesListsAndDeletes() = runBlocking {
        api.applyToken(session.userToken)
        val accounts = AccountNetworkUseCase(api)
        val created = accounts.createAccount(AccountRequest(api.userId, mapOf("username" to "ann", "password" to "good"), "emp_acme", null, null))
        // With the password good, the create answer says AUTHENTICATING and the fetch right after
        // says CONNECTED.
        assertEquals(ConnectionStatus.AUTHENTICATING, created.connection?.status)
        assertEquals(ConnectionStatus.CONNECTED, accounts.fetchAccount(created.accountId).connection?.status)
        assertEquals(listOf(created.accountId), accounts.getAccounts().results?.map { it.accountId })
        accounts.removeAccount(created.accountId)
        assertTrue(stub.accounts(api.userId).isEmpty())
    }

    @Test
    fun searchUseCaseSearchesTextAndLooksUpIds() = runBlocking {
        api.applyToken(session.userToken)
        val search = SearchUseCasesImpl(api, session)
        assertEquals(listOf("emp_globex"), search.searchLinkItems(emptyList(), "", "glob").map { it.partnerId })
        assertEquals(listOf("emp_acme", "form_item"), search.fetchLinkItemsByIds(listOf("form_item", "emp_acme")).map { it.partnerId })
    }

    @Test
    fun executeWithRetryMapsRejectedTokens() {
        // The token comes from a second stub that is closed at once, so this stub doesn't accept
        // it. That case is expected as ServerException, while an expired token from this stub maps
        // to AuthenticationException.
        api.authHeader = "Bearer " + LinkApiStub().use { it.mintToken() }
        assertSame(ServerException.INSTANCE, failure { AccountNetworkUseCase(api).getAccounts() })
        api.authHeader = "Bearer " + stub.mintToken(expiresInSeconds = -60)
        assertSame(AuthenticationException.INSTANCE, failure { AccountNetworkUseCase(api).getAccounts() })
    }

    @Test
    fun executeWithRetryMapsHttpErrors() {
        api.applyToken(session.userToken)
        val accounts = AccountNetworkUseCase(api)
        // The two calls report a 404 differently: fetchAccount as HttpResponseException with code,
        // removeAccount as Retrofit's HttpException with code().
        assertEquals(404, (failure { accounts.fetchAccount("acc_none") } as HttpResponseException).code)
        assertEquals(404, (failure { accounts.removeAccount("acc_none") } as HttpException).code())
        // Credentials holding only a password for pp_gridpay are expected back as
        // InvalidDataException, not as an HTTP error.
        val request = AccountRequest(api.userId, mapOf("password" to "good"), "pp_gridpay", null, null)
        assertSame(InvalidDataException.INSTANCE, failure { accounts.createAccount(request) })
    }
}
