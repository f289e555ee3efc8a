/*
 * Resolves AppState from the Koin scope of the wrapped component on every call, with no caching
 * between calls.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.content.ComponentCallbacks

import com.belsaro.ui.global.AppState

import org.koin.android.ext.android.getKoinScope

internal class GlobalServiceProviderF(
	private val callbacks: ComponentCallbacks
): () -> AppState {
	override fun invoke(): AppState {
		return callbacks.getKoinScope().get<AppState>()
	}
}
