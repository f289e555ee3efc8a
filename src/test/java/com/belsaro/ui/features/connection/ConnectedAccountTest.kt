/*
 * Covers an account the stub already holds. Starting with that single item lands on the
 * already-connected screen. From there one test revokes the account through a bottom sheet and the
 * other sends a pay allocation update. Both check the screen reached and the stub's stored state;
 * the revoke test also checks the callbacks in order.
 */
package com.belsaro.ui.features.connection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belsaro.LinkHarness
import com.belsaro.R
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An account connected before: its status screen, revoking it and updating its pay allocation. */
@RunWith(RobolectricTestRunner::class)
class ConnectedAccountTest {
    private val link = LinkHarness()

    @After
    fun tearDown() = link.close()

    /**
     * Walks the fragment tree depth first, each parent before its children, so fragments nested in
     * child managers are included.
     */
    private fun fragments(fm: FragmentManager = (link.link.get() as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun revokingAConnectedAccountRemovesItAndReportsTheRemoval() {
        val id = link.stub.addConnectedAccount(link.userId, "emp_acme")
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(link.waitFor { link.destination() == R.id.linkItemAlreadySuccessFragment })

        assertEquals(listOf("Acme Corp", "Your Acme Corp account is already connected.", "Revoke access"), link.texts())
        link.click("Revoke access")
        assertTrue(link.waitFor { fragments().any { it is ModalBottomSheet } })
        // The sheet draws in its own dialog window, so the click searches that window's decor
        // view; last() takes the newest sheet if several are attached.
        link.click("Remove account", fragments().filterIsInstance<ModalBottomSheet>().last().dialog!!.window!!.decorView)

        assertTrue(link.waitFor { link.destination() == R.id.successfullyRemovedFragment })
        assertEquals(emptyList<Any>(), link.stub.accounts(link.userId))
        assertTrue("Your Acme Corp account was removed" in link.texts())
        val data = "AccountData(accountId=$id, userId=${link.userId}, itemId=emp_acme)"
        // Only account callbacks and account status events are compared, in order: opened,
        // disconnected, then onAccountRemoved with the stub's id.
        assertEquals(listOf("onUIEvent account status - opened", "onUIEvent account status - disconnected", "onAccountRemoved $data"),
            link.calls.filter { it.startsWith("onAccount") || "account status" in it })
        link.click("Done")
        assertTrue(link.waitFor { "onClose" in link.calls })
    }

    @Test
    fun theAllocationUpdateReachesTheServer() {
        val dds = link.stub.ddsConfig()
        val id = link.stub.addConnectedAccount(link.userId, "emp_acme", dds)
        link.start(link.config().apply { items = listOf("emp_acme"); ddsConfig = dds })
        assertTrue(link.waitFor { link.destination() == R.id.linkItemAlreadySuccessFragment })

        link.click("Update deposit")
        // Waits for the logged request first and then for the stored status, since the stub can
        // show one before the other.
        assertTrue(link.waitFor { "POST /link/v2/accounts/$id/update_dds" in link.stub.requests() })
        assertTrue(link.waitFor { link.stub.accounts(link.userId).single()["dds"].asJsonObject["status"].asString == "awaiting_confirmation" })
        // The refreshed account awaits confirmation of its new allocations, not the stale success.
        assertTrue(link.settle { link.destination() != R.id.linkItemConnectingFragment })
        assertEquals(R.id.payDistributionEditFragment, link.destination())
    }
}
