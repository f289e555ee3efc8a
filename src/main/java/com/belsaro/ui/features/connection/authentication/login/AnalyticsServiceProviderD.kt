/*
 * Each invocation fetches a LinkEventTracker from the wrapped component's Koin scope; nothing is
 * cached, so every call repeats the lookup.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.content.ComponentCallbacks

import com.belsaro.analytics.LinkEventTracker

import org.koin.android.ext.android.getKoinScope

internal class AnalyticsServiceProviderD(
	private val callbacks: ComponentCallbacks
): () -> LinkEventTracker {
	override fun invoke(): LinkEventTracker {
		return callbacks.getKoinScope().get<LinkEventTracker>()
	}
}
