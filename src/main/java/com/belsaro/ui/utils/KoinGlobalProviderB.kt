/*
 * Function object that looks up AppState in the given component's Koin scope each time it is
 * invoked, not when it is constructed.
 */
package com.belsaro.ui.utils

import android.content.ComponentCallbacks
import com.belsaro.ui.global.AppState
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

internal class KoinGlobalProviderB(private val callbacks: ComponentCallbacks) : () -> AppState {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppState =
        callbacks.getKoinScope().get<AppState>()
}
