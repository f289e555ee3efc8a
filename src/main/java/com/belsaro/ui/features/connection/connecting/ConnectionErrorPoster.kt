package com.belsaro.ui.features.connection.connecting

import com.belsaro.ui.utils.Event

/** Forwards the connection error to the navigator's error handling. */
internal class ConnectionErrorPoster(
    private val fragment: LinkItemConnectingFragment,
    private val error: Throwable,
) : () -> Unit {

    override fun invoke() {
        // A new Event is created so the handler receives an unconsumed event.
        fragment.navigator.handleError(Event(error), true)
    }
}
