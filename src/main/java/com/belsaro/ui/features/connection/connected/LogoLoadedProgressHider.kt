/*
 * Success callback for the logo load, with the same single effect as LogoProgressHider.
 */
package com.belsaro.ui.features.connection.connected

import android.view.View

/** Hides the logo progress bar. */
internal class LogoLoadedProgressHider(
    private val fragment: LinkItemAlreadySuccessFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.binding.logosView.logoProgressBar.visibility = View.GONE
    }
}
