/*
 * Writes an ETA sentence into etaText from the view model's pollAttempts value and fades the text
 * in. It does nothing unless polling is active.
 */
package com.belsaro.ui.features.connection.connecting

import android.animation.ObjectAnimator
import android.view.View
import com.belsaro.R
import com.belsaro.common.extensions.resolveText
import com.belsaro.ui.global.models.UiText

internal class EtaTextUpdater(private val fragment: LinkItemConnectingFragment) : () -> Unit {
    override fun invoke() = with(fragment.connectingViewModel) {
        // The ETA is only shown for waits longer than 20 seconds.
        if (isPolling && pollAttempts > 20000) {
            fragment.binding.etaText.apply {
                // Divides by 1000 to get whole seconds. For example, 95000 gives 95, so min is "1"
                // and sec is "35".
                val ms = pollAttempts / 1000
                val min = (ms / 60).toString()
                val sec = (ms % 60).toString()
                text = fragment.getString(
                    R.string.arg_eta_usually,
                    fragment.requireContext().resolveText(
                        if (min == "0") {
                            UiText.ResourceText(R.string.arg_eta_seconds, listOf(sec))
                        } else UiText.ResourceText(R.string.arg_eta_minutes, listOf(min, sec))
                    )
                )

                // Animates from the view's current alpha up to fully opaque over 300 ms.
                val alphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 1f).apply {
                    duration = 300
                    startDelay = 0
                }
                alphaAnim.start()
            }
        }
    }
}
