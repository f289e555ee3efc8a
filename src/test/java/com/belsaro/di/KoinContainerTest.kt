/*
 * Checks the dependency container that BelsaroLink.start builds. Each start makes a Koin instance
 * held in KoinHolder, outside Koin's GlobalContext, and wires it to the started config's session.
 * The test resolves the client, trackers, use cases and every registered definition. It then stops
 * the container and starts again with a second token, expecting a new instance built from that
 * token.
 */
package com.belsaro.di

import com.belsaro.HostActivity
import com.belsaro.LinkConfig
import com.belsaro.LinkHarness
import com.belsaro.LinkSession
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.data.network.LinkApiClient
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.connection.ConnectionUseCase
import com.belsaro.domain.usecase.dds.DdsUseCase
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.domain.usecase.search.SearchUseCases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
        // HostActivity reads this static config in onCreate, so it must be set before the activity
        // is built; setup runs onCreate, which calls BelsaroLink.start.
        LinkHarness.config = config
        Robolectric.buildActivity(HostActivity::class.java).setup()
    }

    @Test
    fun eachStartGetsItsOwnContainerWithItsSession() = LinkHarness().use { h ->
        start(h.config())
        val first = KoinHolder.koin
        val session = first.get<LinkSession>()
        assertEquals(h.token, session.userToken)
        // A null global context shows the container is kept apart from Koin's GlobalContext.
        assertNull(GlobalContext.getOrNull())
        // The graph is built from the link's session: client, trackers and use cases.
        val api = first.get<LinkApiClient>()
        assertSame(session, api.config)
        assertSame(api.analytics, first.get<LinkEventTracker>().analytics)
        assertSame(api.analytics, first.get<ConnectionEventReporter>().analytics)
        listOf(AccountUseCase::class, ConnectionUseCase::class, DdsUseCase::class, FormUseCase::class,
            SearchUseCases::class, ExceptionHandler::class).forEach { first.get<Any>(it) }
        // Every definition of the core and feature modules, view models included, can be built.
        first.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.forEach { first.get<Any>(it) }

        KoinHolder.stopKoin()
        // Once stopKoin has run, the old instance no longer resolves, so a stale reference fails
        // rather than handing out the first session.
        assertTrue(runCatching { first.get<LinkSession>() }.isFailure)
        val token = h.stub.mintToken(userId = "user_second")
        start(h.config(token))
        // The second start builds a new container rather than reusing the stopped one, and its
        // session and client carry the second token.
        assertNotSame(first, KoinHolder.koin)
        assertEquals(token, KoinHolder.koin.get<LinkSession>().userToken)
        assertEquals(token, KoinHolder.koin.get<LinkApiClient>().config.userToken)
        KoinHolder.stopKoin()
    }
}
