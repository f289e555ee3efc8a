package com.belsaro.ui.utils

import android.content.ComponentCallbacks
import com.belsaro.analytics.LinkEventTracker
import org.koin.android.ext.android.getKoinScope

/**
 * Resolves LinkEventTracker from the Koin scope of callbacks on every invocation.
 */
class KoinAnalyticsProvider(private val callbacks: ComponentCallbacks) : () -> LinkEventTracker {
    override fun invoke(): LinkEventTracker =
        callbacks.getKoinScope().get<LinkEventTracker>()
}
