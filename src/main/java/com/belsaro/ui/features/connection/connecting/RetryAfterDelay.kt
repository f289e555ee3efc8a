/*
 * Waits maxPollAttempts milliseconds, then passes a new PendingStatusAction to the fragment's
 * launchOnce.
 */
package com.belsaro.ui.features.connection.connecting

import kotlinx.coroutines.delay

internal class RetryAfterDelay(private val fragment: LinkItemConnectingFragment) {
    suspend operator fun invoke() {
        delay(fragment.connectingViewModel.maxPollAttempts.toLong())
        fragment.launchOnce(PendingStatusAction(fragment))
    }
}
