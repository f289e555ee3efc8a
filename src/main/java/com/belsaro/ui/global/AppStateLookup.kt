/*
 * Function object that fetches AppState from the fragment's Koin scope on every call rather than
 * at construction.
 */
package com.belsaro.ui.global

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class AppStateLookup(fragment: Fragment) : () -> AppState {
    private val owner: ComponentCallbacks = fragment

    override fun invoke(): AppState = owner.getKoinScope().get(AppState::class)
}
