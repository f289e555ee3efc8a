/*
 * Maps an integer status to a loader phase: 1 gives encryptPhase, 2 gives sendPhase, and any other
 * value gives awaitPhase. The phase is written to connectionState through setIfChanged. Statuses
 * that arrive after polling stops are ignored.
 */
package com.belsaro.ui.features.connection.connecting

import com.belsaro.ui.model.LoaderAnimationPhase
import com.belsaro.ui.utils.setIfChanged

internal class StatusMessageHandler(private val fragment: LinkItemConnectingFragment) :
    (Int) -> Unit {
    override fun invoke(status: Int) = with(fragment.connectingViewModel) {
        if (isPolling)
            setIfChanged(
                connectionState, when (status) {
                    1 -> LoaderAnimationPhase.encryptPhase
                    2 -> LoaderAnimationPhase.sendPhase
                    else -> LoaderAnimationPhase.awaitPhase
                }
            )
    }
}
