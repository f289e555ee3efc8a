package com.belsaro.ui.features.connection.success

import com.belsaro.ui.utils.Event

internal class LinkItemSuccessResultHandler(
    private val fragment: LinkItemSuccessFragment
) : (Event<*>) -> Unit {
    override fun invoke(errorEvent: Event<*>) {
        // Errors here pass restart = true. The token-expiry screen passes false.
        fragment.navController.handleError(errorEvent, restart = true)
    }
}
