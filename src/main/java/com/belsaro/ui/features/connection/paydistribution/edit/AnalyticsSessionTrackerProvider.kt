/*
 * Resolves the LinkEventTracker from the component's Koin scope each time it is invoked, rather
 * than once at construction.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.content.ComponentCallbacks
import com.belsaro.analytics.LinkEventTracker
import org.koin.android.ext.android.getKoinScope

class AnalyticsSessionTrackerProvider(
    private val callbacks: ComponentCallbacks,
) : () -> LinkEventTracker {
    override fun invoke(): LinkEventTracker = callbacks.getKoinScope().get()
}
