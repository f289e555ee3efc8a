/*
 * Describes one error-screen button: its style, its title string resource and the action it
 * triggers.
 */
package com.belsaro.ui.features.connection.error

import androidx.annotation.StringRes
import com.belsaro.ui.components.ButtonStyle

internal data class LinkItemErrorButtonState(
    val style: ButtonStyle,
    @StringRes val title: Int,
    val action: LinkItemErrorAction
)
