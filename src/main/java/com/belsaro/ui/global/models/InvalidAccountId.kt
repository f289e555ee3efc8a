/*
 * Exception carrying the rejected account id, which may itself be null.
 */
package com.belsaro.ui.global.models

internal data class InvalidAccountId(val id: String?) : Exception()
