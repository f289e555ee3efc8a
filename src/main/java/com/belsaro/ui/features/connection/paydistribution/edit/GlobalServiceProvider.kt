/*
 * Returns the AppState resolved from the component's Koin scope, asking the scope again on every
 * invocation.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.content.ComponentCallbacks
import com.belsaro.ui.global.AppState
import org.koin.android.ext.android.getKoinScope

internal class GlobalServiceProvider(
    private val callbacks: ComponentCallbacks,
) : () -> AppState {
    override fun invoke(): AppState = callbacks.getKoinScope().get()
}
