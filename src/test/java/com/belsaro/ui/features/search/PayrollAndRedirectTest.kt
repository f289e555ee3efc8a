/*
 * Checks two starts where a single configured item does not open its own login. An item without an
 * integration opens payroll provider selection, and a redirect item offers its alternate item.
 * Each test owns a LinkHarness closed by use, starts it with one item and asserts on the
 * destination id and the visible texts.
 */
package com.belsaro.ui.features.search

import com.belsaro.LinkHarness
import com.belsaro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayrollAndRedirectTest {

    @Test
    fun standaloneItemOpensProvidersWhoseSearchListsOnlyPayroll() = LinkHarness().use { h ->
        // emp_legacy has no integration: the link starts on the payroll provider selection
        h.start(h.config().apply { items = listOf("emp_legacy") })
        // Waits for the provider list to render before the destination is checked.
        assertTrue(h.settle { "Paywell Payroll" in h.texts() })
        assertEquals(R.id.selectPayrollProviderFragment, h.destination())
        assertTrue("GridPay" in h.texts() && "Other payroll provider" in h.texts())
        // Only payroll providers are listed; the employer Acme Corp is not.
        assertFalse("Acme Corp" in h.texts())
        h.inputs().first().setText("grid")
        // Typing "grid" filters the list down, dropping Paywell Payroll while GridPay remains.
        assertTrue(h.settle { "Paywell Payroll" !in h.texts() && "GridPay" in h.texts() })
        h.click("GridPay")
        assertTrue(h.settle { h.destination() == R.id.linkItemLoginFragment })
    }

    @Test
    fun redirectItemOffersItsAlternateItem() = LinkHarness().use { h ->
        h.start(h.config().apply { items = listOf("emp_redirect") })
        // The redirect screen's button names the alternate item.
        assertTrue(h.settle { "Log in to Paywell Payroll" in h.texts() })
        assertEquals(R.id.linkItemRedirectFragment, h.destination())
        assertTrue("Umbrella pays through Paywell" in h.texts())
        h.click("Log in to Paywell Payroll")
        // Following the redirect opens the alternate item's login screen.
        assertTrue(h.settle { h.destination() == R.id.linkItemLoginFragment })
    }
}
