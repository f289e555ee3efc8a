/*
 * Sends screen and action analytics events built from session settings and tracker state.
 * trackScreen and trackEvent merge base properties, a screen key and caller props at call time.
 * They then send one record from a coroutine on coroutineScope through api.eventsApi. Callers set
 * the public vars, which reach only events tracked after the change, and trackScreen also updates
 * lastScreen.
 */
package com.belsaro.analytics

import android.os.Build
import com.belsaro.LinkSession
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.analytics.internal.AnalyticsSettings
import com.belsaro.analytics.internal.request.InternalContextMap
import com.belsaro.analytics.internal.request.InternalLibraryMap
import com.belsaro.analytics.internal.request.InternalOsMap
import com.belsaro.analytics.internal.request.InternalScreenConfig
import com.belsaro.analytics.internal.request.InternalScreenRequest
import com.belsaro.analytics.internal.request.InternalScreenValueConfig
import com.belsaro.analytics.internal.request.InternalTrackConfig
import com.belsaro.analytics.internal.request.InternalTrackRequest
import com.belsaro.analytics.internal.request.InternalTrackValueConfig
import com.belsaro.data.internal.SharedPrefsUtil
import com.belsaro.data.network.ClientContext
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * identityStore and defaultHeaders are used only while constructing, to fill identityId and
 * sdkSessionId.
 */
class AnalyticsTracker internal constructor(identityStore: SharedPrefsUtil, defaultHeaders: ClientContext, val config: LinkSession, internal val api: AnalyticsSettings, val coroutineScope: CoroutineScope) {

    fun trackScreen(screen : ScreenEvent, props: Map<String, Any?>) {
        // Later maps win on duplicate keys: base accountId "a1" plus props accountId "b2" sends
        // "b2".
        val props2 = buildBaseProperties() + ("origin" to lastScreen) + props
        // Set before launching, so a following call already sees this screen: tracking LOGIN then
        // MFA sends MFA with origin set to LOGIN's event name.
        lastScreen = screen.eventName

        coroutineScope.launch {
            // Any exception from building or sending is swallowed, and the event is dropped
            // without retry.
            runCatching {
                val timestamp = System.currentTimeMillis()

                val libraryInfo = InternalLibraryMap("BelsaroLinkAndroid")
                val deviceOs = InternalOsMap("Android", Build.VERSION.RELEASE)
                val info = InternalContextMap(libraryInfo, deviceOs)

                val messageId = UUID.randomUUID().toString()
                // userId is read when the coroutine runs, whereas props2 was fixed when the call
                // was made.
                val value = InternalScreenValueConfig(
                    eventId = messageId,
                    timestamp = timestamp,
                    userId = userId,
                    anonymousId = identityId,
                    name = screen.eventName,
                    context = info,
                    properties = props2,
                )
                val record = InternalScreenConfig(value = value)
                api.eventsApi.sendScreen(InternalScreenRequest(listOf(record)))
            }
        }
    }

    fun trackEvent(event: ActionEvent, props: Map<String, Any?>) {
        // trackEvent leaves lastScreen unchanged; before any trackScreen call the screen value is
        // null.
        val props2 = buildBaseProperties() + ("screen" to lastScreen) + props
        coroutineScope.launch {
            runCatching {
                val timestamp = System.currentTimeMillis()

                val libraryInfo = InternalLibraryMap("BelsaroLinkAndroid")
                val deviceOs = InternalOsMap("Android", Build.VERSION.RELEASE)
                val info = InternalContextMap(libraryInfo, deviceOs)

                val messageId = UUID.randomUUID().toString()
                val value = InternalTrackValueConfig(
                    eventId = messageId,
                    timestamp = timestamp,
                    userId = userId,
                    anonymousId = identityId,
                    context = info,
                    properties = props2,
                    event = event.eventName,
                )
                val record = InternalTrackConfig(value = value)
                api.eventsApi.sendTrack(InternalTrackRequest(listOf(record)))
            }
        }
    }

    /** Same as [trackEvent]. */
    fun track(event: ActionEvent, props: Map<String, Any?>) = trackEvent(event, props)

    /** Same as [trackScreen]. */
    fun track(screen: ScreenEvent, props: Map<String, Any?>) = trackScreen(screen, props)

    fun buildBaseProperties(): MutableMap<String, Any?> {
        // False when accountResponse or its body is null.
        val payDistributionItemsOnly =
            config.accountResponse?.body?.payDistributionItemsOnly ?: false

        // sandbox whenever apiHost contains that text anywhere, otherwise prod.
        val host = config?.let {
            if (it.apiHost.contains("sandbox")) "sandbox" else "prod"
        } ?: ""

        // True for a non-blank ddsConfig, separate from payDistributionAutoTrigger, which takes
        // config.hasDdsConfig as given.
        val hasDdsConfig = !config?.ddsConfig.isNullOrBlank()
        // True only for exactly one element; zero or several give false.
        val singleDataPartnerFlow = config.itemOrDefault.size == 1

        val props = mutableMapOf<String, Any?>(
            "clientId" to clientId,
            "accountId" to accountId,
            "environment" to host,
            "clientSetLinkItems" to linkItems,
            "payDistributionItemsOnly" to payDistributionItemsOnly,
            "payDistributionAutoTrigger" to config.hasDdsConfig,
            "payDistributionConfig" to hasDdsConfig,
            "singleDataPartnerFlow" to singleDataPartnerFlow,
            "sdkSessionId" to sdkSessionId,
            "scannerlessFlow" to scannerlessFlow,
        )

        // Item keys appear only once linkItem is set; itemLevel is grouping only for groupingItem
        // true, so null or false give standard.
        if (linkItem != null) {
            props["linkItem"] = linkItem
            props["internalItemStatus"] = internalItemStatus
            props["itemLevel"] = if (groupingItem == true) "grouping" else "standard"
        }

        return props
    }

    var scannerlessFlow: Boolean = false

    var clientId: String? = null

    var userId: String? = null

    var accountId: String? = null

    val sdkSessionId = defaultHeaders.sessionId

    var linkItem: String? = null

    var groupingItem: Boolean? = null

    var linkItems: List<*>? = null

    var internalItemStatus: String? = null

    /**
     * Fetched once at construction and sent as anonymousId on screen and action events.
     */
    val identityId = identityStore.getOrCreateUniqueId()

    var lastScreen: String? = null
}
