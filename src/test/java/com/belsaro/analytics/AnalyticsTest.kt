/*
 * Follows analytics without the UI. A local HttpServer records each POST as its path plus body in
 * a queue. A LinkEventTracker is wired by hand from an AnalyticsTracker and a UiEventsDispatcher
 * that share one LinkSession. One test follows a tracked action to the events endpoint, the other
 * a dispatched event to the host's onUIEvent callback.
 */
package com.belsaro.analytics

import android.util.Base64
import com.belsaro.LinkConfig
import com.belsaro.LinkSession
import com.belsaro.UIEvent
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.internal.AnalyticsSettings
import com.belsaro.data.internal.SharedPrefsUtil
import com.belsaro.data.network.ClientContext
import com.belsaro.data.network.TokenParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * A blocking queue lets the test thread wait, with a timeout, for a post sent from the
     * tracker's IO coroutine.
     */
    private val posts = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the OS pick a free port, which setUp reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val uiEvents = mutableListOf<UIEvent>()
    /**
     * A dot-separated token whose middle part is base64url JSON with user_id, client_id and exp
     * set one hour after now. For example, now = 1 700 000 000 s gives exp 1 700 003 600.
     */
    private val token = "h." + Base64.encodeToString(
        """{"user_id":"u-1","client_id":"c-1","exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(),
        Base64.URL_SAFE or Base64.NO_WRAP,
    ) + ".s"
    private lateinit var events: LinkEventTracker

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            posts.add(exchange.requestURI.path + " " + exchange.requestBody.reader().readText())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        // Points the events URL at this server's port; tearDown clears it again so later tests
        // don't post here.
        System.setProperty("belsaro.events.url", "http://127.0.0.1:${server.address.port}/")
        val session = LinkSession(LinkConfig(token, true).apply { onUIEvent = { uiEvents.add(it) } })
        val tracker = AnalyticsTracker(
            SharedPrefsUtil(RuntimeEnvironment.getApplication(), "Default", "anonGuid"),
            ClientContext(), session, AnalyticsSettings(true), CoroutineScope(Dispatchers.IO),
        )
        // userId is set by hand from the parsed token, which is why the posted event carries u-1.
        tracker.userId = TokenParser.parseToken(token).userId
        events = LinkEventTracker(UiEventsDispatcher(session, tracker), tracker, session)
    }

    @After
    fun tearDown() {
        System.clearProperty("belsaro.events.url")
        server.stop(0)
    }

    @Test
    fun trackedActionReachesEventsApiWithTokenUserId() {
        events.track(ActionEvent.LINK_CLOSED, "button" to "x")

        val post = posts.poll(10, TimeUnit.SECONDS)!!
        assertTrue(post, post.startsWith("/link.evt.v1.track "))
        assertTrue(post, post.contains("\"userId\":\"u-1\"") && post.contains("\"event\":\"Link Closed\""))
        assertTrue(post, post.contains("\"button\":\"x\""))
    }

    @Test
    fun dispatchedEventReachesOnUIEventWithSessionFields() {
        events.uiEventsDispatcher.dispatch("link closed", mapOf("button" to "x", "gone" to null))

        // The session adds userId and deepLink=false, and the entry whose value is null is
        // dropped.
        assertEquals(listOf(UIEvent("link closed", mapOf("userId" to "u-1", "deepLink" to false, "button" to "x"))), uiEvents)
    }
}
