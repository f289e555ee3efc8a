/*
 * Pairs an optional error text for an auth field with one of three display statuses.
 */
package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.ui.global.models.UiText

internal data class AuthFieldError(val text: UiText?, val status: AuthFieldStatus) {
  enum class AuthFieldStatus {
    IDLE, READY, DISPLAYED
  }
}
