/*
 * Pairs a required display name with a logo URL that may be null.
 */
package com.belsaro.ui.components

data class LinkItemIcon(val logoUrl: String?, val name: String)
