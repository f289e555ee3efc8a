package com.belsaro.di

import com.belsaro.HostActivity
import com.belsaro.LinkConfig
import com.belsaro.LinkHarness
import com.belsaro.LinkSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinContainerTest {
    /** Calls BelsaroLink.start from the host activity; the link's own activity is not launched. */
    private fun start(config: LinkConfig) {
        LinkHarness.config = config
        Robolectric.buildActivity(HostActivity::class.java).setup()
    }

    @Test
    fun eachStartGetsItsOwnContainerWithItsSession() = LinkHarness().use { h ->
        start(h.config())
        val first = KoinHolder.koin
        assertEquals(h.token, first.get<LinkSession>().userToken)
        assertNull(GlobalContext.getOrNull())

        KoinHolder.stopKoin()
        assertTrue(runCatching { first.get<LinkSession>() }.isFailure)
        val token = h.stub.mintToken(userId = "user_second")
        start(h.config(token))
        assertNotSame(first, KoinHolder.koin)
        assertEquals(token, KoinHolder.koin.get<LinkSession>().userToken)
        KoinHolder.stopKoin()
    }
}
