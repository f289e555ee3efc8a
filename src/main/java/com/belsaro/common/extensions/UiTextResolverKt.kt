/*
 * Resolves a UiText to a String: raw text is returned as is, and resource text goes through
 * getString with its format arguments.
 */
package com.belsaro.common.extensions

import android.content.Context
import com.belsaro.ui.global.models.UiText

public fun Context.resolveText(value: UiText): String {
    return when (value) {
        is UiText.RawText -> value.raw
        is UiText.ResourceText -> return this.getString(value.resId, *value.args.toTypedArray())
    }
}
