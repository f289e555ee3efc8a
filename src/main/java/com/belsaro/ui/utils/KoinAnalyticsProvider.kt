/*
 * Function object that resolves LinkEventTracker from the given component's Koin scope on each
 * invocation, so the lookup happens only when called, not at construction.
 */
package com.belsaro.ui.utils

import android.content.ComponentCallbacks
import com.belsaro.analytics.LinkEventTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class KoinAnalyticsProvider(private val callbacks: ComponentCallbacks) : () -> LinkEventTracker {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LinkEventTracker =
        callbacks.getKoinScope().get<LinkEventTracker>()
}
