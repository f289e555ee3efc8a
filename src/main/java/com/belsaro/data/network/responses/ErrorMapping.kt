/*
 * Gson model of an error to show the user: message text, an optional password-free variant, target
 * screen, title and flags.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class ErrorMapping(
    @SerializedName("message")
    val message: String,
    @SerializedName("messageNoPassword")
    val messageNoPassword: String?,
    @SerializedName("screen")
    val screen: ScreenType?,
    @SerializedName("error_screen_title")
    val title: String?,
    @SerializedName("ends_flow")
    val endsFlow: Boolean?,
    @SerializedName("cards_pd")
    val isCardsPd: Boolean?,
    @SerializedName("is_partial_error")
    val isPartialError: Boolean?
) {
    /**
     * Each constant's raw string equals its serialized name, so a rename must change both. Being
     * internal keeps it inside this module.
     */
    internal enum class ErrorType(val raw: String) {
        @SerializedName("auth_required")
        AUTH_REQUIRED("auth_required"),

        @SerializedName("authenticating")
        AUTHENTICATING("authenticating"),

        @SerializedName("invalid_credentials")
        INVALID_CREDENTIALS("invalid_credentials"),

        @SerializedName("invalid_mfa")
        INVALID_MFA("invalid_mfa"),

        @SerializedName("bank_and_card_update_failed")
        BANK_AND_CARD_UPDATE_FAILED("bank_and_card_update_failed"),

        @SerializedName("system_error")
        SYSTEM_ERROR("system_error"),

        @SerializedName("connection_pending")
        CONNECTION_PENDING("connection_pending"),

        @SerializedName("ongoing_refresh_disabled")
        ONGOING_REFRESH_DISABLED("ongoing_refresh_disabled")
    }

    /**
     * It must be public because the public screen property exposes it. An unknown screen string
     * from Gson leaves screen null.
     */
    enum class ScreenType(val raw: String) {
        @SerializedName("login")
        LOGIN("login"),

        @SerializedName("mfa")
        MFA("mfa")
    }
}
