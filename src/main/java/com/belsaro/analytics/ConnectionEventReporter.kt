package com.belsaro.analytics

import com.belsaro.LinkSession
import com.belsaro.analytics.events.ScreenEvent

class ConnectionEventReporter(val uiEventsDispatcher: UiEventsDispatcher, val analytics: AnalyticsTracker, val config: LinkSession) {

    /**
     * The screen event goes first, so lastScreen already holds this screen when the dispatch runs.
     */
    fun reportConnectionSuccess(forPayDistribution: Boolean) {
        analytics.trackScreen(
            ScreenEvent.CONNECTION_SUCCESS,
            mapOf("type" to if (forPayDistribution) "pd_success" else "connection_success"),
        )
        uiEventsDispatcher.dispatch(if (forPayDistribution) "dds success - opened" else "success - opened")
    }

    /**
     * metaData may be null and is then sent as a null errorDetails. Only errorType reaches the UI
     * dispatcher.
     */
    fun reportError(errorType: String, errorMessage: String, metaData: String?) {
        analytics.trackScreen(
            ScreenEvent.ERROR,
            mapOf("errorType" to errorType, "errorMessage" to errorMessage, "errorDetails" to metaData),
        )
        uiEventsDispatcher.dispatch(
            "error - opened",
            mapOf("errorType" to errorType),
        )
    }
}
