/*
 * Looks up the ConnectionEventReporter in the Koin scope of the wrapped component each time it is
 * invoked, and keeps no cached instance.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.content.ComponentCallbacks

import com.belsaro.analytics.ConnectionEventReporter

import org.koin.android.ext.android.getKoinScope

internal class AnalyticsServiceProviderC(
	private val callbacks: ComponentCallbacks
): () -> ConnectionEventReporter {
	override fun invoke(): ConnectionEventReporter {
		return callbacks.getKoinScope().get<ConnectionEventReporter>()
	}
}
