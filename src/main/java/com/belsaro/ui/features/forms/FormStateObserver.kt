/*
 * Passes error events to the fragment's documentsOverviewErrorHandler and asks it to show the
 * token-expired case too.
 */
package com.belsaro.ui.features.forms

internal class FormStateObserver (private val fragment: FormFragment) : (com.belsaro.ui.utils.Event<Throwable>) -> Unit {
    override fun invoke(event: com.belsaro.ui.utils.Event<Throwable>) {
        fragment.documentsOverviewErrorHandler.handleError(event, showTokenExpired = true)
    }
}
