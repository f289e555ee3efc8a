package com.belsaro.analytics

import android.os.Build
import com.belsaro.analytics.internal.request.InternalContextMap
import com.belsaro.analytics.internal.request.InternalIdentifyConfig
import com.belsaro.analytics.internal.request.InternalIdentifyRequest
import com.belsaro.analytics.internal.request.InternalIdentifyValue
import com.belsaro.analytics.internal.request.InternalLibraryMap
import com.belsaro.analytics.internal.request.InternalOsMap
import java.util.UUID

/**
 * Sends one identify record for the user id passed as eventName, with the tracker's identityId as
 * anonymousId. Nothing catches a failure from sendIdentify here, so it reaches the caller.
 */
internal suspend inline fun postEvent(tracker: AnalyticsTracker, eventName: String) {
    val api = tracker.api
    val anonymousId = tracker.identityId
    val timestamp = System.currentTimeMillis()

    val libraryInfo = InternalLibraryMap("BelsaroLinkAndroid")
    val deviceOs = InternalOsMap("Android", Build.VERSION.RELEASE)
    val info = InternalContextMap(libraryInfo, deviceOs)

    // A fresh UUID per call gives each message its own id.
    val messageId = UUID.randomUUID().toString()
    val value = InternalIdentifyValue(
        eventId = messageId,
        timestamp = timestamp,
        userId = eventName,
        context = info,
        anonymousId = anonymousId,
    )
    val record = InternalIdentifyConfig(value = value)
    api.eventsApi.sendIdentify(InternalIdentifyRequest(listOf(record)))
}
