/*
 * Holds everything the link item error screen displays: an image, a title, a message and up to two
 * optional buttons.
 */
package com.belsaro.ui.features.connection.error

import androidx.annotation.DrawableRes
import com.belsaro.ui.global.models.UiText

internal data class LinkItemErrorScreenState(
    @DrawableRes val imageRes: Int,
    val title: UiText,
    val message: UiText,
    val buttonPrimary: LinkItemErrorButtonState?,
    val buttonSecondary: LinkItemErrorButtonState?
)
