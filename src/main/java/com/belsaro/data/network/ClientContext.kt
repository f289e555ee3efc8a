/*
 * Holds per-instance request values: a random session id and two fixed maps serialized to JSON,
 * then encoded as URL-safe Base64 strings without line wrapping.
 */
package com.belsaro.data.network

import android.util.Base64
import com.google.gson.Gson
import org.json.JSONObject
import java.util.UUID

internal class ClientContext {
    /**
     * A fresh random UUID is made for each ClientContext instance, so separate instances never
     * share this id.
     */
    val sessionId = UUID.randomUUID().toString()

    // Hardcoded to "android"
    val clientInfo = encodeToBase64(
        mapOf(
            "platform" to "android",
            "version" to "5.2.0"
        )
    )

    val featureFlags: String = encodeToBase64(
        mapOf(
            "pay_distribution" to true,
            "mfa_confirmation_url_sent_by_email" to true,
            "pds_mfa" to true,
            "no_percent_primary" to true,
            "cards_pd" to true,
            "include_unsupported_login_methods" to true,
            "pd_interface" to mapOf(
                "suggested_pd" to "version_2",
                "submit_pd" to "version_2"
            )
        )
    )

    private companion object {
        // Serializes the map with Gson, reparses and reprints it through JSONObject, then
        // Base64-encodes the UTF-8 bytes using - and _ in place of + and /.
        fun encodeToBase64(map: Map<*, *>): String = Gson()
            .toJson(map)
            .let(::JSONObject)
            .toString()
            .toByteArray()
            .let { Base64.encode(it, Base64.NO_WRAP or Base64.URL_SAFE) }
            .toString(Charsets.UTF_8)
            .trim()
    }
}
