/*
 * Drives pay distribution end to end through the real screens with a LinkHarness and checks both
 * what is shown and what the stub server stores. Each test first calls connect(). It starts the
 * link for emp_acme with a ddsConfig built from the given asks, logs in and returns the screen
 * reached. The asked type decides which screen that is: the edit screen for a percent ask, the
 * type picker for both types, or the entire-paycheck screen for total or card. serverValues() then
 * reads the stored allocations back, and link.calls holds the host callbacks in the order they
 * fired.
 */
package com.belsaro.ui.features.connection.paydistribution

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.LinkHarness
import com.belsaro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pay distribution from BelsaroLink.start with a `ddsConfig`, against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class PayDistributionScreensTest {
    /**
     * JUnit creates a new test class instance for each test, so every test gets its own harness,
     * which tearDown closes.
     */
    private val link = LinkHarness()

    @After
    fun tearDown() = link.close()

    /** Logs in to Acme with a config asking for [asks]; returns the screen shown once connected. */
    private fun connect(asks: Map<String, String>): Int? {
        // The config names only emp_acme, so the flow goes straight to that item's login screen.
        link.start(link.config().apply { items = listOf("emp_acme"); ddsConfig = link.stub.ddsConfig(asks) })
        assertTrue(link.waitFor { link.destination() == R.id.linkItemLoginFragment })
        // The first two inputs are filled as username and password.
        link.inputs().let { it[0].setText("jane"); it[1].setText("good") }
        link.link.get().findViewById<View>(R.id.connectButton).performClick()
        // Waits until the screen is neither login nor connecting, with a longer timeout for the
        // connect round trip; the screen reached is not asserted here, and callers check the
        // returned id.
        link.waitFor(30_000) { link.destination() !in listOf(R.id.linkItemLoginFragment, R.id.linkItemConnectingFragment) }
        return link.destination()
    }

    /**
     * Reads the only account's stored suggestion under whichever key ends in _allocations and maps
     * each allocation to its value string, keeping a JSON null as Kotlin null.
     */
    private fun serverValues() = link.stub.accounts(link.userId).single().getAsJsonObject("dds").getAsJsonObject("suggested")
        .entrySet().single { it.key.endsWith("_allocations") }.value.asJsonObject["allocations"].asJsonArray
        .map { it.asJsonObject.getAsJsonObject("value_details")["value"].let { v -> if (v.isJsonNull) null else v.asString } }

    @Test
    fun editedPercentAllocationReachesTheServer() {
        assertEquals(R.id.payDistributionEditFragment, connect(mapOf("type" to "percent", "value" to "40")))
        // Waiting for the screen event ensures the inputs are filled before they are read.
        assertTrue(link.waitFor { link.stub.events("screen").any { it["name"].asString == "DDS - Multiple Allocations" } })
        // The asked 40 leaves 60 for the second account; the edited 30 and 70 still total 100.
        link.inputs().let { assertEquals(listOf("40", "60"), it.map { e -> e.text.toString() }); it[0].setText("30"); it[1].setText("70") }
        link.link.get().findViewById<View>(R.id.pdsConfirm).performClick()

        assertTrue(link.waitFor(20_000) { link.destination() == R.id.payDistributionSuccessFragment })
        assertEquals(listOf("30", "70"), serverValues())
        assertTrue(link.calls.any { it.startsWith("onDDSSuccess") })
    }

    @Test
    fun bothSuggestionsLetTheUserPickTheTypeAndSwitchIt() {
        // Asking for both amount and percent opens the type selection screen first.
        assertEquals(R.id.payDistributionAllocationTypeSelectionFragment, connect(mapOf("type" to "amount,percent", "value" to "40")))
        link.click("Dollar amount")
        assertTrue(link.waitFor { link.destination() == R.id.payDistributionEditFragment })

        // Removing the account that takes the remainder breaks the amount rule.
        val checking = link.link.get().findViewById<RecyclerView>(R.id.bankInputList).getChildAt(1)
        checking.findViewById<View>(R.id.optionsButton).performClick()
        assertTrue(link.settle { "One account must receive the remainder" in link.texts() })

        link.link.get().findViewById<View>(R.id.allocationTypeDropdown).performClick()
        // Looks for the bottom sheet among the child fragments of the only top-level fragment; it
        // is null until the sheet has opened.
        fun sheet() = (link.link.get() as FragmentActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().singleOrNull()
        assertTrue(link.settle { sheet() != null })
        // The click is scoped to the sheet's dialog window, because the dialog is not in the
        // activity's view tree.
        link.click("Percentage", sheet()!!.dialog!!.window!!.decorView)
        // After switching to percent, the inputs show the suggested 40 and 60 again.
        assertTrue(link.settle { link.inputs().map { it.text.toString() } == listOf("40", "60") })
    }

    @Test
    fun acceptedEntirePaycheckProposalIsSubmittedAndSucceeds() {
        assertEquals(R.id.payDistributionEntireAllocFragment, connect(mapOf("type" to "total")))
        assertTrue("Deposit your entire paycheck to Belsaro Demo" in link.texts())
        link.click("Confirm")

        assertTrue(link.waitFor(20_000) { link.destination() == R.id.payDistributionSuccessFragment })
        // For the accepted total proposal, the stub stores "remainder" for the first allocation
        // and no value for the second.
        assertEquals(listOf("remainder", null), serverValues())
        // drop(2) skips the first two recorded calls, and substringBefore cuts each entry off
        // before its account details so only the event names are compared.
        assertEquals(listOf("onDDSSuccess", "onUIEvent dds success - opened"), link.calls.drop(2).map { it.substringBefore(" Acc") })
    }

    @Test
    fun entirePaycheckToACardFinishesInPlace() {
        assertEquals(R.id.payDistributionEntireAllocFragment, connect(mapOf("type" to "card")))
        assertTrue("Your entire paycheck (Acme Corp) will be deposited to your card." in link.texts())
        link.click("Confirm")
        // A second tap while the first is under way submits nothing more.
        link.link.get().findViewById<View>(R.id.bigButton).performClick()

        assertTrue(link.settle { "onUIEvent dds success - opened" in link.calls })
        // For a card, the flow finishes on the same screen, which now shows Done.
        assertEquals(R.id.payDistributionEntireAllocFragment, link.destination())
        assertTrue("Done" in link.texts())
        assertTrue(link.calls.any { it.startsWith("onDDSSuccess") })
        // A single submit_dds request shows that the second tap sent nothing.
        assertEquals(1, link.stub.requests().count { it.endsWith("/submit_dds") })
    }

    @Test
    fun partnerRejectingTheUpdateFiresOnDDSError() {
        // With this routing number in the asks, the partner rejects the update, as the following
        // assertions show.
        connect(mapOf("type" to "total", "routing_number" to "123456789"))
        link.click("Confirm")

        assertTrue(link.waitFor(20_000) { link.calls.any { it.startsWith("onDDSError") } })
        assertTrue(link.settle { link.destination() == R.id.linkItemErrorFragment })
        // The rejection is stored on the account as dds status "error".
        assertEquals("error", link.stub.accounts(link.userId).single().getAsJsonObject("dds")["status"].asString)
        assertTrue(link.calls.none { it.startsWith("onDDSSuccess") })
    }
}
