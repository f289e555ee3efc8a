/*
 * Forwards each Throwable event it receives to the navController's handleError, always passing
 * true as the flag.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import com.belsaro.ui.utils.Event

internal class ErrorMessageHandler(
    private val fragment: PayDistributionSuccessFragment,
) : (Event<Throwable>) -> Unit {
    override fun invoke(error: Event<Throwable>) {
        fragment.navController.handleError(error, true)
    }
}
