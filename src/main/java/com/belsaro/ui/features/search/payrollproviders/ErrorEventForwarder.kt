/*
 * Observer callback that passes each wrapped error event to the fragment's error handler, asking
 * it to show token expiry.
 */
package com.belsaro.ui.features.search.payrollproviders

import com.belsaro.ui.utils.Event

internal class ErrorEventForwarder(
    private val fragment: SelectPayrollProviderFragment
) : (Event<Throwable>) -> Unit {

    override fun invoke(throwable: Event<Throwable>) {
        fragment.errorEventHandler.value.handleError(throwable, showTokenExpired = true)
    }
}
