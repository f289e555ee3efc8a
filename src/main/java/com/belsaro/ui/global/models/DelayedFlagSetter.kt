package com.belsaro.ui.global.models

import kotlinx.coroutines.delay

/**
 * Holds isLoading false for 2000 ms, then true; value assignment needs the main thread.
 */
internal suspend fun delayedFlagSetter(viewModel: ScreenViewModel) {
    viewModel.isLoading.value = false

    delay(2000)

    viewModel.isLoading.value = true
}
