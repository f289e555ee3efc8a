package com.belsaro.ui.global.models

import android.content.Context
import androidx.annotation.StringRes

internal sealed class UiText {
    /**
     * Only Resource uses the Context; its args fill the string's format placeholders in order.
     */
    fun resolve(context: Context): String = when (this) {
        is Resource -> context.getString(this.resId, *this.args.toTypedArray())
        is Text -> this.raw
    }

    data class Resource(
        @StringRes val resId: Int,
        val args: List<Any?> = emptyList()
    ) : UiText()

    data class Text(val raw: String) : UiText()
}
