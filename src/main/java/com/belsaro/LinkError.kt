package com.belsaro

/**
 * An error object that gets passed to the `onError` callback when link session cannot continue loading.
 *
 * @property errorType enum of Type that represents the error origin
 * @property errorMessage readable message of the error
 * @property errorDetails optional custom error object to include more information
 */
data class LinkError(
    val errorType: Type,
    val errorMessage: String,
    val errorDetails: String? = null
) {
    /**
     * Each constant names the origin of an error passed to onError. GENERIC covers errors that
     * match no specific kind.
     */
    enum class Type {
        INVALID_LINK_KEY,
        INVALID_USER_TOKEN,
        INVALID_DDS_CONFIG,
        INVALID_ITEMS,
        INVALID_ACCOUNT_ID,
        CALLBACK_UNDEFINED,
        CARD_ISSUER_UNAVAILABLE,
        EXPIRED_USER_TOKEN,
        DDS_NOT_SUPPORTED,
        INCOMPATIBLE_DDS_CONFIG,
        GENERIC
    }
}
