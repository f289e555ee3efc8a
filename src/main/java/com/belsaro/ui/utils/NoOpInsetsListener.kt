/*
 * Insets handler that ignores its argument, for callers needing none.
 */
package com.belsaro.ui.utils

import androidx.core.graphics.Insets

object NoOpInsetsListener : (Insets) -> Unit {
    override fun invoke(insets: Insets) = Unit
}
