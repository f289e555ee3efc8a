/*
 * Waits for any running loader animation to finish, fades the progress bars and the fragment's
 * content out together, then switches the view model to the connected phase and fades everything
 * back in. Each step awaits the previous animator, so the phase change happens only while the
 * views are hidden.
 */
package com.belsaro.ui.features.connection.connecting

import android.animation.AnimatorSet
import com.belsaro.ui.model.LoaderAnimationPhase
import com.belsaro.ui.utils.awaitAnimationEnd

internal class AnimateConnectingSequence(private val fragment: LinkItemConnectingFragment) {
    suspend operator fun invoke() {
        fragment.binding.loaderView.animator?.awaitAnimationEnd()

        val hide = AnimatorSet().apply {
            play(fragment.binding.loaderView.fadeProgressBars(0f))
            play(fragment.createFadeAnimation(0f))
            start()
        }
        hide.awaitAnimationEnd()

        // Polling is turned off before the connected phase is set, so later status updates cannot
        // replace it.
        fragment.connectingViewModel.apply {
            isPolling = false
            connectionState.value = LoaderAnimationPhase.connectedPhase
        }
        // A single duration of 4 * 60 * 1000 = 240000 ms, or four minutes, for the loader.
        fragment.binding.loaderView.applyDurations(listOf(4 * 60 * 1000))

        val show = AnimatorSet().apply {
            play(fragment.binding.loaderView.fadeProgressBars(1f))
            play(fragment.createFadeAnimation(1f))
            start()
        }
        show.awaitAnimationEnd()
    }
}
