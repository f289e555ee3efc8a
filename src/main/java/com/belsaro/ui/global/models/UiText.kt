/*
 * Holds UI text as a string resource with arguments, or as a raw string.
 */
package com.belsaro.ui.global.models

import android.content.Context
import androidx.annotation.StringRes

sealed class UiText {
    /**
     * Resource args are spread as varargs to getString.
     */
    fun resolve(context: Context): String = when (this) {
        is ResourceText -> context.getString(this.resId, *this.args.toTypedArray())
        is RawText -> this.raw
    }

    data class ResourceText(
        @StringRes val resId: Int,
        val args: List<Any?> = emptyList()
    ) : UiText()

    data class RawText(val raw: String) : UiText()
}
