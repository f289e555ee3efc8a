package com.belsaro.ui.features.search

import android.widget.EditText
import com.belsaro.LinkHarness
import com.belsaro.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search screen's jobs, from BelsaroLink.start against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private fun LinkHarness.openSearch() {
        start()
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
}
