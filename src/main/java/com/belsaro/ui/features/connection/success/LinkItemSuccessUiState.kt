/*
 * Holds the success screen's text: the linked item's name, a title resource and an optional
 * message resource.
 */
package com.belsaro.ui.features.connection.success

import androidx.annotation.StringRes

internal data class LinkItemSuccessUiState(
    val linkItemName: String,
    @StringRes val titleTextResId: Int,
    @StringRes val messageTextResId: Int? = null
)
