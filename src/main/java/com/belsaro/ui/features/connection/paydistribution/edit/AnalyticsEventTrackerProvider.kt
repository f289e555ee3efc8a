/*
 * Looks up the ConnectionEventReporter in the Koin scope of the given component on each
 * invocation, so it is resolved only when needed.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.content.ComponentCallbacks
import com.belsaro.analytics.ConnectionEventReporter
import org.koin.android.ext.android.getKoinScope

class AnalyticsEventTrackerProvider(
    private val callbacks: ComponentCallbacks,
) : () -> ConnectionEventReporter {
    override fun invoke(): ConnectionEventReporter = callbacks.getKoinScope().get()
}
