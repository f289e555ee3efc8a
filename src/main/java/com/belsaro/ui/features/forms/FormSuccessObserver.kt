/*
 * Passes error events from the success screen to its error handler, with token-expired display
 * turned on.
 */
package com.belsaro.ui.features.forms

internal class FormSuccessObserver (private val fragment: FormSuccessFragment) : (com.belsaro.ui.utils.Event<Throwable>) -> Unit {
    override fun invoke(event: com.belsaro.ui.utils.Event<Throwable>) {
        fragment.errorHandler.handleError(event, showTokenExpired = true)
    }
}
