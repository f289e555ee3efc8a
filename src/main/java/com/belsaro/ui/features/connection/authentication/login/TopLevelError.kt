/*
 * Identifies a top-level error by id; isBlockingValidity defaults to true and can be changed
 * later.
 */
package com.belsaro.ui.features.connection.authentication.login

internal data class TopLevelError(
    val id: String,
    var isBlockingValidity: Boolean = true,
)
