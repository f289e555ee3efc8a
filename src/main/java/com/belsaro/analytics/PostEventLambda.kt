package com.belsaro.analytics

import android.os.Build
import com.belsaro.analytics.internal.request.ContextMap
import com.belsaro.analytics.internal.request.IdentifyRecord
import com.belsaro.analytics.internal.request.IdentifyRequest
import com.belsaro.analytics.internal.request.IdentifyValue
import com.belsaro.analytics.internal.request.LibraryInfo
import com.belsaro.analytics.internal.request.OsInfo
import java.util.UUID

/**
 * Sends one identify record whose userId is the tracker's identityId. Nothing catches a failure
 * from sendIdentify here, so it reaches the caller.
 */
internal suspend inline fun postEvent(tracker: AnalyticsTracker, eventName: String) {
    val api = tracker.api
    val userId = tracker.identityId
    val timestamp = System.currentTimeMillis()

    val libraryInfo = LibraryInfo("BelsaroLinkAndroid")
    val deviceOs = OsInfo("Android", Build.VERSION.RELEASE)
    val info = ContextMap(libraryInfo, deviceOs)

    // A fresh UUID per call gives each message its own id.
    val messageId = UUID.randomUUID().toString()
    val value = IdentifyValue(
        messageId = messageId,
        timestamp = timestamp,
        userId = userId,
        context = info,
        event = eventName,
    )
    val record = IdentifyRecord(value)
    api.eventsApi.sendIdentify(IdentifyRequest(listOf(record)))
}
