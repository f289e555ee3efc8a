/*
 * Resolves the AnalyticsTracker from the fragment's Koin scope each time it is invoked, so the
 * lookup can be passed around as a plain function.
 */
package com.belsaro.ui.global

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import com.belsaro.analytics.AnalyticsTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class AnalyticsLookup(fragment: Fragment) : () -> AnalyticsTracker {
    private val owner: ComponentCallbacks = fragment

    override fun invoke(): AnalyticsTracker = owner.getKoinScope().get(AnalyticsTracker::class)
}
