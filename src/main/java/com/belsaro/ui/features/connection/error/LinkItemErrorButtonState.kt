package com.belsaro.ui.features.connection.error

import androidx.annotation.StringRes
import com.belsaro.ui.components.ButtonStyle

/**
 * One error-screen button: its style, label string resource and action.
 */
internal data class LinkItemErrorButtonState(
    val type: ButtonStyle,
    @StringRes val titleResId: Int,
    val action: LinkItemErrorAction
)
