package com.belsaro.ui.features.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belsaro.LinkHarness
import com.belsaro.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayrollAndRedirectTest {

    private fun editText(view: View): EditText? = when {
        view is EditText -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** Waits for [condition], moving the main looper's clock on so that delays run. */
    private fun LinkHarness.settle(condition: () -> Boolean) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** Clicks the shown text [text], or its nearest clickable ancestor. */
    private fun LinkHarness.tap(text: String) {
        var view: View? = LinkHarness.findText(link.get().window.decorView, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun standaloneItemOpensProvidersWhoseSearchListsOnlyPayroll() = LinkHarness().use { h ->
        // emp_legacy has no integration: the link starts on the payroll provider selection
        h.start(h.config().apply { items = listOf("emp_legacy") })
        assertTrue(h.settle { "Paywell Payroll" in h.texts() })
        assertEquals(R.id.selectPayrollProviderFragment, h.destination())
        assertTrue("GridPay" in h.texts() && "Other payroll provider" in h.texts())
        assertFalse("Acme Corp" in h.texts())
        editText(h.link.get().window.decorView)!!.setText("grid")
        assertTrue(h.settle { "Paywell Payroll" !in h.texts() && "GridPay" in h.texts() })
        h.tap("GridPay")
        assertTrue(h.settle { h.destination() == R.id.linkItemLoginFragment })
    }

    @Test
    fun redirectItemOffersItsAlternateItem() = LinkHarness().use { h ->
        h.start(h.config().apply { items = listOf("emp_redirect") })
        assertTrue(h.settle { "Log in to Paywell Payroll" in h.texts() })
        assertEquals(R.id.linkItemRedirectFragment, h.destination())
        assertTrue("Umbrella pays through Paywell" in h.texts())
        h.tap("Log in to Paywell Payroll")
        assertTrue(h.settle { h.destination() == R.id.linkItemLoginFragment })
    }
}
