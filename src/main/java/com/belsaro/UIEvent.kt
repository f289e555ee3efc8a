/*
 * Carries a named UI event with optional properties to the onUIEvent callback.
 */
package com.belsaro

data class UIEvent(
    val name: String,
    val properties: Map<String, Any>?,
) {
}
