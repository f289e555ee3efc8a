/*
 * Reports that the account status screen was opened, sending a screen event and then a named event
 * through the fragment's analytics manager.
 */
package com.belsaro.ui.features.connection.connected

import com.belsaro.analytics.events.ScreenEvent

internal class AccountStatusOpenedTracker(private val fragment: LinkItemAlreadySuccessFragment) : () -> Unit {
    override fun invoke() {
        val analyticsManager = fragment.analyticsManager
        analyticsManager.screenTracker.trackScreen(ScreenEvent.ACCOUNT_STATUS, emptyMap())
        analyticsManager.eventTracker.trackEvent("account status - opened")
    }
}
