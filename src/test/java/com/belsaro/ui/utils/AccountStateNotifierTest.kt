/*
 * Feeds dispatchAccountUpdates pairs of current and previous account states for one account. Each
 * of the session's callbacks records a string, so the test can check which callbacks fired and in
 * what order.
 */
package com.belsaro.ui.utils

import com.belsaro.LinkConfig
import com.belsaro.LinkSession
import com.belsaro.data.network.responses.AccountResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class AccountStateNotifierTest {
    private val calls = mutableListOf<String>()
    private val session = LinkSession(LinkConfig("token", true).apply {
        onAccountConnected = { calls += "connected ${it.accountId} ${it.userId} ${it.itemId}" }
        onAccountError = { calls += "error ${it.accountId}" }
        onDDSSuccess = { calls += "dds ${it.accountId}" }
    })

    /**
     * Builds accounts through Gson from JSON. When dds is null, the field is JSON null.
     */
    private fun account(connection: String, dds: String? = null) = Gson().fromJson(
        """{"id":"acc-notifier","user":"u-1","item":"it-1","connection":{"status":"$connection"},
           "dds":${dds?.let { "{\"status\":\"$it\"}" }},"user_actions":[]}""",
        AccountResponse::class.java,
    )

    @Test
    fun callbacksFireOnceOnEntryAndAgainAfterReauthentication() {
        val connected = account("connected", "success")
        dispatchAccountUpdates(session, connected, account("pending"))
        dispatchAccountUpdates(session, connected, null) // a stale previous: the latches hold
        dispatchAccountUpdates(session, account("authenticating"), connected)
        dispatchAccountUpdates(session, connected, null)
        dispatchAccountUpdates(session, account("error"), connected)

        // Expects connected and dds once at entry, nothing for the repeated and stale updates,
        // connected again after authenticating, then error.
        assertEquals(
            listOf("connected acc-notifier u-1 it-1", "dds acc-notifier", "connected acc-notifier u-1 it-1", "error acc-notifier"),
            calls,
        )
    }
}
