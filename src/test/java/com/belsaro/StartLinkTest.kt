/*
 * Drives BelsaroLink.start end to end through one LinkHarness per test. Each test starts the link
 * with a config and runs the main looper until a screen, destination or recorded callback appears.
 * It then asserts on the texts shown and on the harness's calls list. Token and item errors are
 * read from the onError entries of that list, and closing from the activity's finishing flag and
 * the order of the close callbacks.
 */
package com.belsaro

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starting a link: token checks, configured items, the intro screen and closing. */
@RunWith(RobolectricTestRunner::class)
class StartLinkTest {
    /**
     * JUnit builds a new test instance for every method, so each test gets a fresh harness whose
     * init clears the callback latches and pauses frames before start.
     */
    private val link = LinkHarness()

    @After
    fun close() = link.close()

    private fun errorsShown(): List<String> = link.calls.filter { it.startsWith("onError") }

    @Test
    fun introShowsTheCustomizationAndContinueOpensSearch() {
        link.start()
        assertTrue(link.waitFor { "Connect your income" in link.texts() })
        assertTrue("Continue" in link.texts())
        link.link.get().findViewById<android.view.View>(R.id.primaryButton).performClick()
        assertTrue(link.waitFor { link.destination() == R.id.listFragment })
    }

    @Test
    fun expiredTokenGoesOnWithTheHostsNewToken() {
        link.start(link.config(link.stub.mintToken(expiresInSeconds = -60)).apply {
            onTokenExpired = { update -> update(link.stub.mintToken()) }
        })
        assertTrue(link.waitFor { "Connect your income" in link.texts() })
        assertEquals(emptyList<String>(), errorsShown())
    }

    @Test
    fun expiredTokenWithoutANewOneEndsInTheExpiredTokenError() {
        link.start(link.config(link.stub.mintToken(expiresInSeconds = -60)).apply { onTokenExpired = {} })
        // The host has 3 s to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The clock has already passed the host's window, so waitFor only needs real time for the
        // error screen and the callback to arrive.
        assertTrue(link.waitFor { link.destination() == R.id.errorFragment && errorsShown().isNotEmpty() })
        assertEquals(listOf("onError EXPIRED_USER_TOKEN"), errorsShown())
    }

    @Test
    fun malformedTokenShowsTheErrorScreenAndReportsOnce() {
        link.start(link.config("not-a-token"))
        assertTrue(link.waitFor { errorsShown().isNotEmpty() })
        // Runs the looper for half a second with a condition that never holds, so a second onError
        // fired late would show in the assert below.
        link.waitFor(500) { false }
        assertEquals(R.id.errorFragment, link.destination())
        assertEquals(listOf("onError INVALID_USER_TOKEN"), errorsShown())
    }

    @Test
    fun itemsThatMatchNothingAreInvalid() {
        link.start(link.config().apply { items = listOf("no_such_item") })
        assertTrue(link.waitFor { errorsShown().isNotEmpty() })
        assertEquals(listOf("onError INVALID_ITEMS"), errorsShown())
    }

    @Test
    fun closeByTheXButton() {
        link.start()
        assertTrue(link.waitFor { "Continue" in link.texts() })
        link.link.get().findViewById<android.view.View>(R.id.navCloseButton).performClick()
        // idle runs the tasks already due without moving the clock, which is enough to finish the
        // activity and post both callbacks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(link.link.get().isFinishing)
        assertTrue("onUIEvent link closed" in link.calls && "onClose" in link.calls)
    }

    @Test
    fun closeFromTheHost() {
        link.start()
        assertTrue(link.waitFor { "Continue" in link.texts() })
        BelsaroLink.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(link.link.get().isFinishing)
        // Filtering to the two close entries ignores other UI events, while comparing lists checks
        // that each fires once and that onUIEvent comes first.
        assertEquals(listOf("onUIEvent link closed", "onClose"), link.calls.filter { it.endsWith("link closed") || it == "onClose" })
    }
}
