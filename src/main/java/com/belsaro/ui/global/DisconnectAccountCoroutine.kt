/*
 * Refreshes the session for username and reports any failure through postError.
 */
package com.belsaro.ui.global

private suspend fun AppViewModel.disconnectAccount(
  username: String
) {
  try {
    refreshSession(username)
  } catch (error: Throwable) {
    postError(error)
  }
}
