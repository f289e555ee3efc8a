package com.belsaro.analytics

import android.util.Log
import com.belsaro.LinkSession
import com.belsaro.UIEvent

class UiEventsDispatcher(private val config: LinkSession, private val analytics: AnalyticsTracker) {

    /**
     * Caller props override the session fields on a shared key. Any null value, including an
     * override, is then removed. deepLink is true only when there is exactly one item.
     */
    fun dispatch(eventName: String, props: Map<String, Any?> = emptyMap()) {
        val params = mapOf(
            "userId" to analytics.getUserId(),
            "accountId" to analytics.getAccountId(),
            "itemId" to analytics.getLinkItem(),
            "deepLink" to (config.items.size == 1),
        ) + props
        val cleanProps: Map<String, Any> = params.mapNotNull { if (it.value != null) it.key to it.value!! else null }.toMap()

        Log.d(UiEventsDispatcher::class.simpleName, "name: $eventName; props; $cleanProps")
        config.onUIEvent?.invoke(UIEvent(eventName, cleanProps))
    }
}
