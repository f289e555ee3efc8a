/*
 * Sleeps for pollAttempts milliseconds, then sets stillProcessing to true only if the view model
 * is still polling.
 */
package com.belsaro.ui.features.connection.connecting

import kotlinx.coroutines.delay

internal class EnableAfterTimeout(private val fragment: LinkItemConnectingFragment) {
    suspend operator fun invoke() = with(fragment.connectingViewModel) {
        delay(pollAttempts.toLong()); if (isPolling) {
            stillProcessing.value = true
        }
    }
}
