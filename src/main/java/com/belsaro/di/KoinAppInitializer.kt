package com.belsaro.di

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

/**
 * Configures the Koin application instance for dependency injection.
 *
 * This object provides a function to initialize a [KoinApplication] with
 * the client application context and logging configuration.
 *
 * The logging level is set to `NONE`, so Koin produces no logs.
 */
object KoinAppInitializer : (KoinApplication) -> Unit {

    override fun invoke(application: KoinApplication) {
        // Reads the lateinit context; if it was not set before Koin is first accessed, this throws
        // UninitializedPropertyAccessException.
        application.androidContext(KoinHolder.clientApplicationContext)
        application.androidLogger(Level.NONE)
        application.modules(DiModules.coreModule, DiModules.featureModule)
    }
}
