package com.belsaro.ui.features.expiredtoken

import com.belsaro.ui.global.requestToken
import kotlinx.coroutines.coroutineScope

// Publishes the failure of the token request, or null when it succeeded.
internal suspend fun refreshToken(viewModel: TokenExpireViewModel) {
    // coroutineScope turns a failing child coroutine into an exception that runCatching catches.
    val result = runCatching { coroutineScope { requestToken(viewModel.newTokenProvider) } }
    viewModel.errorLiveData.value = result.exceptionOrNull()
}
