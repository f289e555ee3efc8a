package com.belsaro.ui.features.search

import android.widget.EditText
import com.belsaro.LinkHarness
import com.belsaro.R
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
    private fun LinkHarness.openSearch(linkConfig: com.belsaro.LinkConfig = config()) {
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
}
