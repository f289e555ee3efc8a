/*
 * Forwards each error event to the fragment's navArgs, used as an ErrorEventHandler, with
 * token-expired display turned on.
 */
package com.belsaro.ui.features.connection.authentication.mfa

import com.belsaro.ui.global.ErrorEventHandler
import com.belsaro.ui.utils.Event

internal class ErrorDisplayLambda(private val fragment: LinkItemMfaFragment) :
  (Event<Throwable>) -> Unit {
  override fun invoke(errorEvent: Event<Throwable>) {
    val navArgs = fragment.navArgs
    // Any navArgs that does not implement ErrorEventHandler throws ClassCastException here.
    val errorStrategy = navArgs as ErrorEventHandler
    errorStrategy.handleError(errorEvent, showTokenExpired = true)
  }
}
