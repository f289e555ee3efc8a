/*
 * Waits a fixed 2500 ms, then runs EtaTextUpdater through runOnUi with the fragment's activity.
 */
package com.belsaro.ui.features.connection.connecting

import com.belsaro.ui.utils.runOnUi
import kotlinx.coroutines.delay

internal class ShowEtaAfterDelay(private val fragment: LinkItemConnectingFragment) {
    suspend operator fun invoke() {
        delay(2500)
        runOnUi(fragment.activity, EtaTextUpdater(fragment))
    }
}
