/*
 * Builds its own Sentry Hub when constructed and sends messages and exceptions to it. The init
 * block fills one SentryOptions object: it turns off the uncaught-exception handler option, adds
 * device and session tags, and sets the DSN, release and environment. Only then does it create the
 * Hub from those options and attach a user whose id is a per-install identifier kept in shared
 * preferences. Each capture method logs the event id that the Hub returns.
 */
package com.belsaro.common.sentry

import android.os.Build
import android.util.Log
import com.belsaro.data.internal.SharedPrefsUtil
import com.belsaro.data.network.ClientContext
import io.sentry.Hub
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.protocol.Message
import io.sentry.protocol.User

internal class SentryExceptionHandler(
    val deviceInfo: DeviceInfo,
    val defaultHeaders: ClientContext,
    val sharedPrefsUtil: SharedPrefsUtil
) : ExceptionHandler {
    val hub: Hub

    init {
        Log.d("AcmeExceptionHandler", "Initializing Acme Sentry")
        val options = SentryOptions()

        disableUncaughtExceptionHandler(options)
        applyTags(options)

        // The DSN below is a placeholder that Sentry cannot parse; belsaro.sentry.dsn gives a real
        // one, such as the local server's in runs and tests.
        options.dsn = System.getProperty("belsaro.sentry.dsn") ?: "https://<public-key>@<org-id>.ingest.sentry.io/<project-id>"
        options.release = "com.belsaro@5.2.0+7"
        options.environment = "production"

        hub = Hub(options)
        // The id comes from getOrCreateUniqueId, so it is created on the first run and reused
        // afterwards for as long as the stored preference survives.
        hub.setUser(createUser())
    }

    fun createUser(): User {
        val user = User()
        user.id =  sharedPrefsUtil.getOrCreateUniqueId()
        return user
    }

    fun applyTags(
        options: SentryOptions
    ) {
        // Known API levels map to release names. For example, 28 (P) gives "Android 9", and any
        // other level, such as 30, becomes "API 30".
        val osVersion = when (val sdkVersion = DeviceInfo.SdkVersion.getSdkVersion()) {
            Build.VERSION_CODES.LOLLIPOP -> "Android 5.0"
            Build.VERSION_CODES.LOLLIPOP_MR1 -> "Android 5.1"
            Build.VERSION_CODES.M -> "Android 6.0"
            Build.VERSION_CODES.N -> "Android 7.0"
            Build.VERSION_CODES.N_MR1 -> "Android 7.1"
            Build.VERSION_CODES.O -> "Android 8.0"
            Build.VERSION_CODES.O_MR1 -> "Android 8.1"
            Build.VERSION_CODES.P -> "Android 9"
            Build.VERSION_CODES.Q -> "Android 10"
            else -> "API $sdkVersion"
        }
        options.setTag("os", osVersion)
        options.setTag("brand", DeviceInfo.getManufacturer())
        options.setTag("buildType", "production")
        options.setTag("sdkVersion", DeviceInfo.SdkVersion.getSdkVersion().toString())
        options.setTag("packageName", deviceInfo.context.packageName)
        options.setTag("architecture", DeviceInfo.getPrimaryAbi())

        // Each event also carries the sessionId held by the ClientContext passed in.
        options.setTag("sdkSessionId", defaultHeaders.sessionId)
    }

    override fun captureMessage(message: String) {
        val id = hub.captureMessage(message)
        Log.d("AcmeExceptionHandler", "Sentry id of the message: $id")
    }

    override fun captureException(message: String?, e: Throwable?) {
        val event = SentryEvent(e)
        val sentryMessage = Message()
        // The caller's text becomes the event's formatted message next to the throwable; a null
        // message or null throwable is passed on unchanged.
        sentryMessage.formatted = message
        event.message = sentryMessage
        val id = hub.captureEvent(event)
        Log.d("AcmeExceptionHandler", "Sentry id of the exception: $id")
    }

    companion object {
        fun disableUncaughtExceptionHandler(options: SentryOptions) {
            options.isEnableUncaughtExceptionHandler = false
        }
    }
}
