package com.belsaro.ui.features.connection.paydistribution

import android.os.Looper
import com.belsaro.LinkConfig
import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.UiEventsDispatcher
import com.belsaro.analytics.internal.AnalyticsSettings
import com.belsaro.data.internal.SharedPrefsUtil
import com.belsaro.data.network.ClientContext
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.services.LinkService
import com.belsaro.domain.usecase.account.AccountNetworkUseCase
import com.belsaro.domain.usecase.connection.ConnectionUseCaseImpl
import com.belsaro.domain.usecase.dds.DdsUseCaseImpl
import com.belsaro.stubs.LinkApiStub
import com.belsaro.ui.features.connection.paydistribution.review.PayDistributionReviewViewModel2
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Confirming a suggested pay distribution through AppViewModel, against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class PayDistributionJobsTest {
    private val stub = LinkApiStub()
    private val calls = mutableListOf<String>()
    private val session = LinkSession(LinkConfig(stub.mintToken(), true).apply {
        apiHost = stub.url
        ddsConfig = stub.ddsConfig()
        onDDSSuccess = { calls += "onDDSSuccess" }
        onDDSError = { calls += "onDDSError" }
    })
    private val api: LinkApiClient

    init {
        System.setProperty("belsaro.events.url", stub.url + "/")
        val service = Retrofit.Builder().baseUrl(stub.url + "/").addConverterFactory(GsonConverterFactory.create())
            .build().create(LinkService::class.java)
        val tracker = AnalyticsTracker(
            SharedPrefsUtil(RuntimeEnvironment.getApplication(), "Default", "anonGuid"), ClientContext(), session,
            AnalyticsSettings(true), CoroutineScope(Dispatchers.IO),
        )
        api = LinkApiClient(service, tracker, session)
        api.applyToken(session.userToken)
    }

    private val accounts = AccountNetworkUseCase(api)
    private val appState = AppState(session)
    private val app = AppViewModel(
        api, appState, accounts, ConnectionUseCaseImpl(api), DdsUseCaseImpl(api),
        LinkEventTracker(UiEventsDispatcher(session, api.analytics), api.analytics, session), api.analytics, session,
    )

    @After
    fun tearDown() = stub.close()

    @Test
    fun acceptingTheProposalSubmitsItAndReportsSuccess() {
        val created = runBlocking { accounts.createAccount(AccountRequest(api.userId, mapOf("password" to "good"), "emp_acme", session.ddsConfig, null)) }
        appState.sessionLiveData.value = runBlocking { accounts.fetchAccount(created.accountId) }
        val review = PayDistributionReviewViewModel2(session).apply {
            suggestedPayDistribution = appState.sessionLiveData.value!!.dds!!.suggested!!
        }

        app.submitPayDistribution(review.buildRequest())
        repeat(500) { if (calls.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

        assertEquals(listOf("onDDSSuccess"), calls)
        val dds = stub.accounts(api.userId).single().getAsJsonObject("dds")
        assertEquals("success", dds["status"].asString)
        val values = dds.getAsJsonObject("suggested").getAsJsonObject("suggested_amount_allocations")["allocations"].asJsonArray
            .map { it.asJsonObject.getAsJsonObject("value_details")["value"].asString }
        assertEquals(listOf("100", "remainder"), values)
    }
}
