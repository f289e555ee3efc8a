/*
 * Re-initialises the link after an expired token by updating analytics, waiting for a new token,
 * and then launching a fresh data load.
 */
package com.belsaro.ui.features.intro

import androidx.lifecycle.viewModelScope
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.ui.global.requestToken
import com.belsaro.ui.utils.Event
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class InitLinkCoroutine(private val viewModel: LinkViewModel) {
    suspend fun invoke() {
        try {
            viewModel.analytics.userId = viewModel.belsaroApi.userId

            // Tracks the expiry before the token request, so it is recorded even if that request
            // fails.
            viewModel.trackEventManager.tracker.track(ActionEvent.USER_TOKEN_EXPIRED, mapOf("isLinkInit" to true))

            // Requests a new token before the data is loaded again
            coroutineScope {
                requestToken(viewModel.newTokenProvider)
            }

            // Launched rather than awaited, so load failures are handled inside LoadDataCoroutine
            // instead of by the catch below.
            viewModel.viewModelScope.launch {
                LoadDataCoroutine(viewModel).invoke()
            }
        } catch (throwable: Throwable) {
            viewModel.errorEvent.value = Event(throwable)
        }
    }
}
