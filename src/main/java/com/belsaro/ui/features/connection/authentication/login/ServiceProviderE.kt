/*
 * Returns the LinkSession bound in the wrapped component's Koin scope, doing a fresh lookup on
 * each invocation.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.content.ComponentCallbacks

import com.belsaro.LinkSession

import org.koin.android.ext.android.getKoinScope

internal class ServiceProviderE(
	private val callbacks: ComponentCallbacks
): () -> LinkSession {
	override fun invoke(): LinkSession {
		return callbacks.getKoinScope().get<LinkSession>()
	}
}
