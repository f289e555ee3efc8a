package com.belsaro.di

import android.content.Context
import com.belsaro.LinkSession
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * A centralized holder for managing the [Koin] instance and client application context.
 *
 * This object lazily initializes the Koin instance and stores the client-provided
 * Android application context.
 *
 * @property clientApplicationContext The Android application context provided by the client.
 */
object KoinHolder {

    /** The container of the running link, set by [startKoin] and cleared by [stopKoin]. */
    private var current: Koin? = null

    /**
     * Lazily initializes and retrieves the [Koin] instance for dependency injection.
     */
    val koin: Koin
        get() = current ?: KoinLazyInitializer().also { current = it }

    /**
     * Stores the Android application context provided by the client.
     *
     * This property must be initialized by the client to use Koin for dependency injection.
     */
    lateinit var clientApplicationContext: Context

    /**
     * Builds a fresh container for a starting link, with [session] registered in it. A container
     * left open by an earlier link is closed first.
     */
    fun startKoin(context: Context, session: LinkSession) {
        stopKoin()
        clientApplicationContext = context.applicationContext
        current = KoinLazyInitializer().apply {
            loadModules(listOf(module { single(definition = ConstantDefinition(session)) }))
        }
    }

    /**
     * Closes the running link's container, so the next [startKoin] gets a new one.
     */
    fun stopKoin() {
        current?.close()
        current = null
    }
}

/**
 * Called by lazy on first access to KoinHolder.koin; if it throws because the context is unset,
 * the next access tries again.
 */
object KoinLazyInitializer : () -> Koin {

    override fun invoke(): Koin {
        // koinApplication builds an isolated instance, separate from any global startKoin
        // container.
        val koinApp = koinApplication(KoinAppInitializer)
        return koinApp.koin
    }
}
