package com.belsaro.ui.features.search

import android.widget.EditText
import com.belsaro.LinkConfig
import com.belsaro.LinkHarness
import com.belsaro.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The search screen's jobs, from BelsaroLink.start against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private fun LinkHarness.openSearch(linkConfig: LinkConfig = config()) {
        start(linkConfig)
        settle { texts().contains("Continue") }
        click("Continue")
    }

    @Test
    fun suggestionTabsShowTheServersCategoriesAndATapOpensTheLogin() = LinkHarness().use { h ->
        h.openSearch()
        assertTrue(h.settle { h.texts().contains("Acme Corp") })
        assertTrue(h.texts().containsAll(listOf("Popular", "Employers", "Gig", "Benefits", "Payroll", "Paywell Payroll")))
        h.click("Acme Corp")
        assertTrue(h.settle { h.destination() == R.id.linkItemLoginFragment })
    }

    @Test
    fun aTypedTermListsOnlyTheMatchingItems() = LinkHarness().use { h ->
        h.openSearch()
        h.settle { h.texts().contains("Acme Corp") }
        h.link.get().findViewById<EditText>(R.id.input).apply { requestFocus(); setText("glob") }
        assertTrue(h.settle { h.texts().contains("Globex") })
        assertFalse(h.texts().contains("Initech"))
    }

    @Test
    fun aConfiguredListOfTwoItemsShowsBoth() = LinkHarness().use { h ->
        h.start(h.config().apply { items = listOf("emp_globex", "gig_ridenow") })
        h.settle { h.texts().contains("Continue") }
        h.click("Continue")
        assertTrue(h.settle { h.texts().containsAll(listOf("Globex", "RideNow")) })
        assertFalse(h.texts().contains("Acme Corp"))
    }

    private fun LinkHarness.type(term: String) =
        link.get().findViewById<EditText>(R.id.input).apply { requestFocus(); setText(term) }

    @Test
    fun cantFindInCallbackModeCallsBackWithTheTermAndCloses() = LinkHarness().use { h ->
        h.start(h.config().apply { flowId = "cb000000"; onCantFindItemClicked = { h.calls += "cantFind $it" } })
        h.settle { h.link.get().findViewById<EditText>(R.id.input)?.isShown == true }
        h.type("acme")
        assertTrue(h.settle { "Can't find your income source?" in h.texts() })
        h.click("Can't find your income source?")
        assertTrue(h.settle { "onClose" in h.calls })
        assertTrue("cantFind acme" in h.calls)
    }

    @Test
    fun cantFindInPayrollModeOpensTheProviderSelection() = LinkHarness().use { h ->
        h.openSearch()
        h.settle { h.texts().contains("Acme Corp") }
        h.type("acme")
        assertTrue(h.settle { "Can't find your income source?" in h.texts() })
        h.click("Can't find your income source?")
        assertTrue(h.settle { "Paywell Payroll" in h.texts() })
        assertEquals(R.id.selectPayrollProviderFragment, h.destination())
        assertFalse("Globex" in h.texts())
    }

    @Test
    fun itemsADdsConfigCantServeFireOnError() = LinkHarness().use { h ->
        h.openSearch(h.config().apply { ddsConfig = h.stub.ddsConfig() })
        h.settle { h.texts().contains("Acme Corp") }
        h.type("grid")
        assertTrue(h.settle { "GridPay" in h.texts() })
        h.click("GridPay")
        assertTrue(h.settle { "onError INCOMPATIBLE_DDS_CONFIG" in h.calls })
        h.click("Return to search", ShadowDialog.getLatestDialog().window!!.decorView)
        h.type("state")
        assertTrue(h.settle { "State Unemployment Benefits" in h.texts() })
        h.click("State Unemployment Benefits")
        assertTrue(h.settle { "onError DDS_NOT_SUPPORTED" in h.calls })
    }

    private fun dialogTexts() = LinkHarness.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun LinkHarness.openItem(term: String, name: String) {
        openSearch()
        settle { texts().contains("Acme Corp") }
        type(term)
        settle { name in texts() }
        click(name)
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun anUnsupportedItemShowsItsSheet() = LinkHarness().use { h ->
        h.openItem("vandelay", "Vandelay Industries")
        assertTrue("Vandelay is not supported yet" in dialogTexts())
    }

    @Test
    fun customBehaviourAsksItsQuestionAndItsInfoSheetClearsTheSearch() = LinkHarness().use { h ->
        h.openItem("hooli", "Hooli")
        assertTrue(dialogTexts().containsAll(listOf("How does Hooli pay you?", "Through Paywell", "Another payroll provider")))
        h.click("I am not sure", ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(h.settle { dialogTexts().containsAll(listOf("Check your pay stub", "Open help")) })
        h.click("Cancel", ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(h.settle { h.link.get().findViewById<EditText>(R.id.input).text.isEmpty() })
    }

    @Test
    fun pollingAnAccountInProgressReportsItsConnection() = LinkHarness().use { h ->
        (URL(h.stub.url + "/link/v2/accounts").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer " + h.token)
            setRequestProperty("Content-Type", "application/json")
            outputStream.write("""{"user":"${h.userId}","item":"emp_acme","credentials":{"password":"slow"}}""".toByteArray())
            assertEquals(201, responseCode)
        }
        h.openSearch()
        // The third read of the accounts, the search screen's poll, finds it connected
        assertTrue(h.settle { "onAccountConnected AccountData(accountId=acc_1, userId=user_host, itemId=emp_acme)" in h.calls })
    }
}
