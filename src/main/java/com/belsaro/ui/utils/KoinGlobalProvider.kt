/*
 * The lookup happens on every call rather than at construction, so the component's Koin scope only
 * has to exist by the time the provider is invoked.
 */
package com.belsaro.ui.utils

import android.content.ComponentCallbacks
import com.belsaro.ui.global.AppState
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves [AppState] from the Koin scope of [callbacks].
 */
internal class KoinGlobalProvider(private val callbacks: ComponentCallbacks) : () -> AppState {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppState =
        callbacks.getKoinScope().get<AppState>()
}
