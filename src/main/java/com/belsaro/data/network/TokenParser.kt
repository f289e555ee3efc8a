/*
 * Reads the client_id, user_id and exp claims from a token's decoded payload into TokenMetadata. A
 * claim that is absent becomes null.
 */
package com.belsaro.data.network

import com.belsaro.ui.global.models.ServerException
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

object TokenParser {

    data class TokenMetadata(
        val clientId: String?,
        val userId: String?,
        val expiration: Long?,
    )

    fun parseToken(token: String): TokenMetadata {
        return runCatching {
            val metadata =
                GsonBuilder().create().fromJson(JwtDecoder.decodePayload(token), JsonObject::class.java)

            TokenMetadata(
                metadata.get("client_id")?.asString,
                metadata.get("user_id")?.asString,
                metadata.get("exp")?.asLong,
            )
        }.getOrElse {
            // Any failure ends here and becomes ServerException.INSTANCE, without the cause. This
            // covers failed decoding, a claim of the wrong type, or an empty payload, for which
            // Gson returns null so that get throws.
            throw ServerException.INSTANCE
        }
    }
}
