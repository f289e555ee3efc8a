package com.belsaro.ui.features.connection.connecting

import com.belsaro.ui.utils.Event

/**
 * Pulls the [Throwable] out of a connection-related [Event] and dispatches it to the
 * error-handling pipeline. No-op when the event has already been consumed.
 */
internal class ConnectionErrorExtractor(
    private val fragment: LinkItemConnectingFragment,
) : (Event<*>) -> Unit {

    override fun invoke(event: Event<*>) {
        // The cast throws if the content is not a Throwable.
        val throwable = event.contentIfNotHandled as Throwable?
        if (throwable != null) {
            // Dispatch happens only when there is a throwable to report.
            fragment.launchOnce(ConnectionErrorPoster(fragment, throwable))
        }
    }
}
