/*
 * Stores the pending-connection error code in the fragment's global store, then calls
 * observeStates on the fragment.
 */
package com.belsaro.ui.features.connection.connecting

import com.belsaro.data.network.responses.ErrorMapping

internal class PendingStatusAction(private val fragment: LinkItemConnectingFragment) :
    (() -> Unit) {
    override fun invoke() {
        fragment.globalStore.errorCode = ErrorMapping.ErrorType.CONNECTION_PENDING.raw
        fragment.observeStates()
    }
}
