/*
 * Failure callback for the logo load, hiding the same progress bar as the success callback.
 */
package com.belsaro.ui.features.connection.connected

import android.view.View

/** Hides the logo progress bar. */
internal class LogoProgressHider(
    private val fragment: LinkItemAlreadySuccessFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.binding.logosView.logoProgressBar.visibility = View.GONE
    }
}
