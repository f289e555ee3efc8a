/*
 * Function object returning the ExceptionHandler from the fragment's Koin scope; the lookup
 * happens on each invoke, not when the object is built.
 */
package com.belsaro.ui.global

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import com.belsaro.common.sentry.ExceptionHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class ExceptionHandlerLookup(fragment: Fragment) : () -> ExceptionHandler {
    private val owner: ComponentCallbacks = fragment

    override fun invoke(): ExceptionHandler = owner.getKoinScope().get(ExceptionHandler::class)
}
