/*
 * Sends named UI events to the host app's onUIEvent callback and forwards typed action and screen
 * events to AnalyticsTracker. String-named calls go through dispatch, which adds user, account,
 * item and deep-link context before invoking the callback. ActionEvent and ScreenEvent calls end
 * in trackEvent or trackScreen on the tracker. The remaining methods are aliases for one of these
 * two paths.
 */
package com.belsaro.analytics

import android.util.Log
import com.belsaro.LinkSession
import com.belsaro.UIEvent
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent

class UiEventsDispatcher(private val config: LinkSession, private val analytics: AnalyticsTracker) {

    /**
     * If no onUIEvent handler is set, the event is only logged.
     */
    fun dispatch(eventName: String, props: Map<String, Any?> = emptyMap()) {
        // Caller props come last, so a caller-supplied userId, accountId, itemId or deepLink
        // replaces the default. deepLink is true only when itemOrDefault has exactly one element;
        // with two it is false.
        val params = mapOf(
            "userId" to analytics.userId,
            "accountId" to analytics.accountId,
            "itemId" to analytics.linkItem,
            "deepLink" to (config.itemOrDefault.size == 1),
        ) + props
        // Entries with null values are dropped so the host receives a Map<String, Any>; for
        // example, a null linkItem leaves out itemId.
        val cleanProps: Map<String, Any> = params.mapNotNull { if (it.value != null) it.key to it.value!! else null }.toMap()

        Log.d(UiEventsDispatcher::class.simpleName, "name: $eventName; props; $cleanProps")
        config.onUIEvent?.invoke(UIEvent(eventName, cleanProps))
    }

    /** The dispatcher itself, under the name some screens use for it. */
    val eventDispatcher get() = this

    /** Sends [event] to the events API as a track event. */
    fun track(event: ActionEvent, props: Map<String, Any?> = emptyMap()) = analytics.trackEvent(event, props)

    /** Sends [event] to the events API as a screen. */
    fun track(event: ScreenEvent, props: Map<String, Any?> = emptyMap()) = analytics.trackScreen(event, props)

    /**
     * The ActionEvent or ScreenEvent overload of track is chosen by the argument's static type.
     */
    fun trackEvent(event: ActionEvent, props: Map<String, Any?> = emptyMap()) = track(event, props)

    fun trackEvent(event: ScreenEvent, props: Map<String, Any?> = emptyMap()) = track(event, props)

    fun trackActionEvent(event: ActionEvent, props: Map<String, Any?> = emptyMap()) = track(event, props)

    fun trackScreen(event: ScreenEvent, props: Map<String, Any?> = emptyMap()) = track(event, props)

    fun trackScreenView(event: ScreenEvent, props: Map<String, Any?> = emptyMap()) = track(event, props)

    /**
     * Unlike the string dispatch, these typed overloads require props and go to analytics, not to
     * the host callback.
     */
    fun dispatch(event: ActionEvent, props: Map<String, Any?>) = track(event, props)

    fun dispatch(event: ScreenEvent, props: Map<String, Any?>) = track(event, props)

    /** Same as [dispatch] with a UI event name. */
    fun trackEvent(eventName: String, props: Map<String, Any?> = emptyMap()) = dispatch(eventName, props)

    fun trackScreen(eventName: String, props: Map<String, Any?> = emptyMap()) = dispatch(eventName, props)

    fun logEvent(eventName: String, props: Map<String, Any?> = emptyMap()) = dispatch(eventName, props)

    fun dispatchUiEvent(eventName: String, props: Map<String, Any?> = emptyMap()) = dispatch(eventName, props)
}
