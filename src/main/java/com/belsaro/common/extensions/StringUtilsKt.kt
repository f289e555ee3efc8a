/*
 * String helpers that capitalize a leading character and turn blank text into null.
 */
package com.belsaro.common.extensions

import java.util.Locale

public fun String.capitalizeFirst(): String {
    return if (this.isNotEmpty()) {
        buildString {
            append(
                if (this@capitalizeFirst.first().isLowerCase()) {
                    // Locale.ROOT keeps the result independent of the device locale, so "istanbul"
                    // becomes "Istanbul" even on a Turkish-locale device.
                    this@capitalizeFirst.first().titlecase(Locale.ROOT)
                } else {
                    this@capitalizeFirst.first().toString()
                },
            )
            append(this@capitalizeFirst.substring(1))
        }
    } else {
        this
    }
}

public fun String?.nullIfBlank(): String? {
    // Empty or whitespace-only input, such as "  ", yields null; any other string is returned
    // unchanged.
    return if (this.isNullOrBlank()) null else this
}
