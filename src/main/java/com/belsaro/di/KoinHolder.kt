package com.belsaro.di

import android.content.Context
import org.koin.core.Koin
import org.koin.dsl.koinApplication

/**
 * A centralized holder for managing the [Koin] instance and client application context.
 *
 * This object lazily initializes the Koin instance and stores the client-provided
 * Android application context.
 *
 * @property clientApplicationContext The Android application context provided by the client.
 */
object KoinHolder {

    /**
     * Lazily initializes and retrieves the [Koin] instance for dependency injection.
     */
    val koin: Koin by lazy(KoinLazyInitializer)

    /**
     * Stores the Android application context provided by the client.
     *
     * This property must be initialized by the client to use Koin for dependency injection.
     */
    lateinit var clientApplicationContext: Context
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
