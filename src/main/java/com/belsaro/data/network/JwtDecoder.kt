/*
 * Returns a JWT's payload as text by URL-safe Base64 decoding its second dot-separated segment,
 * after trailing empty segments are dropped.
 */
package com.belsaro.data.network

import android.util.Base64
import java.io.UnsupportedEncodingException

object JwtDecoder {
    fun decodePayload(encodedJwt: String): String {
        var decoded = ""
        try {
            val split = encodedJwt.split("\\.".toRegex())
            val lastNonEmptyIdx = split.indexOfLast { it.isNotEmpty() }
            val jwtParts = split.slice(0..lastNonEmptyIdx)
            // A missing segment or bad Base64 throws out of this method.
            val body = jwtParts[1]
            decoded = String(Base64.decode(body, Base64.URL_SAFE))
        } catch (e: UnsupportedEncodingException) {
        }
        return decoded
    }
}
