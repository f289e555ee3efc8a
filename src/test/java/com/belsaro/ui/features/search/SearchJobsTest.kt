package com.belsaro.ui.features.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.belsaro.LinkHarness
import com.belsaro.R
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Clicks the clickable view that shows [text] (a pill button's label is inside the button). */
fun LinkHarness.tap(text: String) {
    var view: View? = LinkHarness.findText(link.get().window.decorView, text)
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Like [LinkHarness.waitFor], but moves the main looper's clock on, so frames and delays run. */
fun LinkHarness.settle(condition: () -> Boolean): Boolean = waitFor {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/** The search screen's jobs, from BelsaroLink.start against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private fun LinkHarness.openSearch() {
        start()
        settle { texts().contains("Continue") }
        tap("Continue")
    }

    @Test
    fun suggestionTabsShowTheServersCategoriesAndATapOpensTheLogin() = LinkHarness().use { h ->
        h.openSearch()
        assertTrue(h.settle { h.texts().contains("Acme Corp") })
        assertTrue(h.texts().containsAll(listOf("Popular", "Employers", "Gig", "Benefits", "Payroll", "Paywell Payroll")))
        h.tap("Acme Corp")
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
        h.tap("Continue")
        assertTrue(h.settle { h.texts().containsAll(listOf("Globex", "RideNow")) })
        assertFalse(h.texts().contains("Acme Corp"))
    }
}
