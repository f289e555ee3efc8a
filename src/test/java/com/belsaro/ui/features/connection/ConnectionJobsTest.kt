package com.belsaro.ui.features.connection

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belsaro.LinkHarness
import com.belsaro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging in to an income source from BelsaroLink.start, against the link API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectionJobsTest {
    private val link = LinkHarness()

    @After
    fun tearDown() = link.close()

    private fun inputs(view: View = link.link.get().window.decorView): List<EditText> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { inputs(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun goodCredentialsConnectTheAccount() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(link.waitFor { link.destination() == R.id.linkItemLoginFragment })
        // Fields are sorted by key: password, then username.
        inputs().let { it[0].setText("good"); it[1].setText("jane") }
        link.link.get().findViewById<View>(R.id.connectButton).performClick()

        assertTrue(link.waitFor(20_000) { link.destination() == R.id.linkItemSuccessFragment })
        val data = "AccountData(accountId=acc_1, userId=${link.userId}, itemId=emp_acme)"
        assertEquals(listOf("onAccountCreated $data", "onAccountConnected $data", "onUIEvent success - opened"), link.calls)
    }

    @Test
    fun badCredentialsOfANewAccountGoBackToTheLoginWithItsError() {
        link.start(link.config().apply { items = listOf("emp_acme") })
        assertTrue(link.waitFor { link.destination() == R.id.linkItemLoginFragment })
        inputs().let { it[0].setText("wrong"); it[1].setText("jane") }
        link.link.get().findViewById<View>(R.id.connectButton).performClick()

        assertTrue(link.waitFor(20_000) { link.calls.any { it.startsWith("onAccountError") } })
        assertTrue(link.waitFor { link.destination() != R.id.linkItemConnectingFragment })
        assertEquals(R.id.linkItemLoginFragment, link.destination())
        assertTrue(link.link.get().findViewById<View>(R.id.loginErrorBox).isShown)
        assertTrue(link.calls.none { it.startsWith("onAccountConnected") })
    }
}
