package com.belsaro.ui.features.connection.connected

import com.belsaro.ui.utils.Event

/** Forwards an error event to the link item navigation handler. */
internal class ResultDispatcher(
    private val fragment: LinkItemAlreadySuccessFragment,
) : (Event<Throwable>) -> Unit {

    override fun invoke(newError: Event<Throwable>) {
        // The event is passed through unread, along with the literal flag true.
        fragment.linkItemNavigation.handleError(newError, true)
    }
}
