/*
 * Forwards each error event to the fragment's navigation controller, which handles it with the
 * token-expired screen allowed.
 */
package com.belsaro.ui.features.connection.success

import com.belsaro.ui.utils.Event

internal class LinkItemSuccessResultHandler(
    private val fragment: LinkItemSuccessFragment
) : (Event<Throwable>) -> Unit {
    override fun invoke(errorEvent: Event<Throwable>) {
        fragment.navController.handleError(errorEvent, showTokenExpired = true)
    }
}
