package com.belsaro.ui.global.models

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Holds isCopyButtonVisible false for 2000 ms, then true; value assignment needs the main thread.
 */
internal class DelayedFlagSetter(private val viewModel: ScreenViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isCopyButtonVisible.value = false

        delay(2000)

        viewModel.isCopyButtonVisible.value = true
    }
}
