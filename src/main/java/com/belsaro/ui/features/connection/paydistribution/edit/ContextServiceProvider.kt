/*
 * Fetches the LinkSession from the given component's Koin scope every time it is invoked instead
 * of holding it.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.content.ComponentCallbacks
import com.belsaro.LinkSession
import org.koin.android.ext.android.getKoinScope

class ContextServiceProvider(
    private val callbacks: ComponentCallbacks,
) : () -> LinkSession {
    override fun invoke(): LinkSession = callbacks.getKoinScope().get()
}
