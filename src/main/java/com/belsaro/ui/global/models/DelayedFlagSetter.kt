package com.belsaro.ui.global.models

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Holds isLoading false for 2000 ms, then true; value assignment needs the main thread.
 */
internal class DelayedFlagSetter(private val viewModel: ScreenViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = false

        delay(2000)

        viewModel.isLoading.value = true
    }
}
