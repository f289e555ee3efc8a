/*
 * Applies the configured user token, stores the returned id as search query and client id,
 * refreshes the session, loads accounts, then marks user and form as loaded.
 */
package com.belsaro.ui.features.intro

import com.belsaro.ui.global.models.AuthenticationException
import com.belsaro.ui.utils.Event
import kotlinx.coroutines.coroutineScope

internal class LoadDataCoroutine(private val viewModel: LinkViewModel) {
    suspend fun invoke() {
        try {
            val id = viewModel.belsaroApi.applyToken(viewModel.config.userToken)

            viewModel.appState.searchQuery = id
            viewModel.analytics.clientId = id

            viewModel.refreshSession()
            // If this throws, neither loaded flag is set.
            viewModel.searchThenLoadAccounts(id)
            viewModel.isUserLoaded.value = true
            viewModel.appState.isDistributionEnabled = true

            viewModel.isFormLoaded.value = true
        } catch (throwable: Throwable) {
            if (throwable is AuthenticationException) {
                // An authentication failure restarts the link initialisation
                coroutineScope {
                    // InitLinkCoroutine launches a new LoadDataCoroutine, so each further
                    // AuthenticationException repeats this round trip.
                    InitLinkCoroutine(viewModel).invoke()
                }
            } else {
                viewModel.errorEvent.value = Event(throwable)
            }
        } finally {
            // Runs after success, after an error event, or once the re-initialisation has
            // returned.
            viewModel.trackLinkState()
        }
    }
}
