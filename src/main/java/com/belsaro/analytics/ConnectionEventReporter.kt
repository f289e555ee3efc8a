/*
 * Turns screen and flow moments into analytics screen events through AnalyticsTracker, UI events
 * for the host app through UiEventsDispatcher, or both. reportConnectionSuccess and reportError
 * send both kinds. The other methods forward to one side with a fixed ScreenEvent and a map of
 * named properties. Several members are aliases that share one target, so a change to a target
 * affects each of its names.
 */
package com.belsaro.analytics

import com.belsaro.LinkSession
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.data.network.responses.ListResponse

class ConnectionEventReporter(val uiEventsDispatcher: UiEventsDispatcher, val analytics: AnalyticsTracker, val config: LinkSession) {

    /**
     * The one flag picks both the type property and the dispatched event name.
     */
    fun reportConnectionSuccess(forPayDistribution: Boolean) {
        analytics.trackScreen(
            ScreenEvent.CONNECTION_SUCCESS,
            mapOf("type" to if (forPayDistribution) "pd_success" else "connection_success"),
        )
        uiEventsDispatcher.dispatch(if (forPayDistribution) "dds success - opened" else "success - opened")
    }

    /**
     * metaData may be null and is sent as errorDetails; the UI event carries only errorType.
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

    /** The dispatcher, under the names the screens use for it. */
    val screenTracker get() = uiEventsDispatcher
    val eventTracker get() = uiEventsDispatcher
    val eventsDispatcher get() = uiEventsDispatcher
    val analyticsClient get() = uiEventsDispatcher
    val tracker get() = uiEventsDispatcher
    val eventLogger get() = uiEventsDispatcher
    val eventDispatcher get() = uiEventsDispatcher

    /** Tracks the screen [event]. */
    fun trackScreen(event: ScreenEvent, props: Map<String, Any?> = emptyMap()) = analytics.trackScreen(event, props)

    /**
     * No default for props here, unlike trackScreen.
     */
    fun captureScreen(event: ScreenEvent, props: Map<String, Any?>) = analytics.trackScreen(event, props)

    /**
     * Sends no extra props, though the tracker still adds base properties and origin.
     */
    fun onViewAppear(event: ScreenEvent) = analytics.trackScreen(event, emptyMap())

    /** Sends the UI event [eventName] to the host app. */
    fun trackEvent(eventName: String) = uiEventsDispatcher.dispatch(eventName)

    /**
     * Dispatches the message itself as the event name, exactly as trackEvent does.
     */
    fun info(message: String) = uiEventsDispatcher.dispatch(message)

    /**
     * The list is sent unchanged under loginMethods.
     */
    fun trackLoginMethods(loginMethods: List<String>) =
        analytics.trackScreen(ScreenEvent.LOGIN_METHODS, mapOf("loginMethods" to loginMethods))

    fun sendLoginMethodsScreen(loginMethods: List<String>) = trackLoginMethods(loginMethods)

    /**
     * Caller props merge last in the tracker, so this linkItem replaces the base one even when
     * partner is null, sending null; error is sent as its toString text or null.
     */
    fun logLoginOpened(errorCode: String?, error: Any?, partner: ListResponse.DataPartner?, hintPresent: Boolean) =
        analytics.trackScreen(
            ScreenEvent.LOGIN,
            mapOf(
                "linkItem" to partner?.partnerId,
                "errorCode" to errorCode,
                "errorMessage" to error?.toString(),
                "hintPresent" to hintPresent,
            ),
        )

    fun showLoginHelp() = analytics.trackScreen(ScreenEvent.LOGIN_HELP, emptyMap())

    /**
     * context is "PD Review" when isDdsContext is true, otherwise "Login".
     */
    fun trackMfaScreenOpened(
        label: String?,
        message: String?,
        mfaType: String,
        isDdsContext: Boolean,
        errorCode: String?,
        errorMessage: String?,
    ) = analytics.trackScreen(
        ScreenEvent.MFA,
        mapOf(
            "mfaLabel" to label,
            "mfaMessage" to message,
            "mfaType" to mfaType,
            "context" to if (isDdsContext) "PD Review" else "Login",
            "errorCode" to errorCode,
            "errorMessage" to errorMessage,
        ),
    )

    /**
     * allocationType goes as its toString text, or null when absent.
     */
    fun reportDdsSettingsEvent(context: String, allocationType: Any?, showEdit: Boolean) = analytics.trackScreen(
        ScreenEvent.DDS_SINGLE_ALLOCATION,
        mapOf("context" to context, "allocationType" to allocationType?.toString(), "showEdit" to showEdit),
    )

    /**
     * Sends the PD_PARTIAL_SUCCESS screen event with the given status, error and cards values.
     */
    fun reportPdSuccessScreenViewed(
        payDistStatus: String?,
        payDistErrorCode: String?,
        errorTitle: String,
        errorMessage: String,
        cardsPdSuccess: Boolean,
    ) = analytics.trackScreen(
        ScreenEvent.PD_PARTIAL_SUCCESS,
        mapOf(
            "payDistributionStatus" to payDistStatus,
            "payDistributionErrorCode" to payDistErrorCode,
            "errorTitle" to errorTitle,
            "errorMessage" to errorMessage,
            "cardsPdSuccess" to cardsPdSuccess,
        ),
    )

    /**
     * fields becomes a list in the set's iteration order; page and formType pass through
     * unchanged.
     */
    fun trackFormPage(fields: Set<String>, page: Int, formType: String) = analytics.trackScreen(
        ScreenEvent.FORM_PAGE,
        mapOf("fields" to fields.toList(), "page" to page, "formType" to formType),
    )

    /**
     * availableAction is the only nullable property; the others are always strings.
     */
    fun customBehaviorInfo(customBehavior: String, title: String, subtitle: String, availableAction: String?) =
        analytics.trackScreen(
            ScreenEvent.CUSTOM_BEHAVIOR_INFO,
            mapOf(
                "customBehavior" to customBehavior,
                "title" to title,
                "subtitle" to subtitle,
                "availableAction" to availableAction,
            ),
        )

    fun trackDisabledEvent(disabledItemTitle: String, disabledItemMessage: String) = analytics.trackScreen(
        ScreenEvent.DISABLED_ITEM,
        mapOf("disabledItemTitle" to disabledItemTitle, "disabledItemMessage" to disabledItemMessage),
    )

    /**
     * Alias of trackDisabledEvent, sending the same DISABLED_ITEM event.
     */
    fun eventDisabledItem(disabledItemTitle: String, disabledItemMessage: String) =
        trackDisabledEvent(disabledItemTitle, disabledItemMessage)
}
