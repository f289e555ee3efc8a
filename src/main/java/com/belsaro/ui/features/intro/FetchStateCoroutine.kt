/*
 * Resolves the deep-link state for the configured account, publishes it to the target, and reports
 * any failure as a one-shot error event.
 */
package com.belsaro.ui.features.intro

import androidx.lifecycle.MediatorLiveData
import com.belsaro.ui.global.models.DeepLinkState
import com.belsaro.ui.utils.Event

internal class FetchStateCoroutine(private val viewModel: LinkViewModel, private val target: MediatorLiveData<DeepLinkState>) {
    suspend fun invoke() {
        try {
            val state = viewModel.resolveFlowState(viewModel.config.accountId)

            // Assigned on every successful fetch, so any state other than DeepLinkFlagTrue resets
            // it to false.
            viewModel.initialised = state is DeepLinkState.DeepLinkFlagTrue

            target.value = state
        } catch (throwable: Throwable) {
            viewModel.errorEvent.value = Event(throwable)

        }
    }
}
