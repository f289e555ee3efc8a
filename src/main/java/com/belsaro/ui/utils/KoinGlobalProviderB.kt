package com.belsaro.ui.utils

import android.content.ComponentCallbacks
import com.belsaro.ui.global.AppState
import org.koin.android.ext.android.getKoinScope

/**
 * Resolves AppState from the Koin scope of callbacks on each invocation.
 */
class KoinGlobalProviderB(private val callbacks: ComponentCallbacks) : () -> AppState {
    override fun invoke(): AppState =
        callbacks.getKoinScope().get<AppState>()
}
