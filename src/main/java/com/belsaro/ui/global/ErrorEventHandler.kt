/*
 * Routes a screen's error events: when asked, an authentication error opens the token-expired
 * screen, and any other error is stored in the shared screen model and then opens the error
 * screen.
 */
package com.belsaro.ui.global

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.global.models.AuthenticationException
import com.belsaro.ui.global.models.ScreenViewModel
import com.belsaro.ui.utils.Event
import com.belsaro.ui.utils.isCurrentDestination

internal class ErrorEventHandler(
    internal val fragment: Fragment,
    @IdRes private val containerId: Int,
    internal val internalErrorModel: ScreenViewModel,
) : BelsaroComponent {
    fun handleError(event: Event<out Throwable>, showTokenExpired: Boolean) {
        // Returns unless isCurrentDestination reports this fragment for the container, so screens
        // that are not in front don't navigate.
        if (!fragment.isCurrentDestination(containerId)) return
        // A null here, an event already handled, ends the call, so each error is acted on once.
        val throwable = event.getContentIfNotHandled() ?: return
        fragment.view?.hideKeyboard()

        if (showTokenExpired && throwable is AuthenticationException) {
            fragment.findNavController()
                .navigate(R.id.tokenExpireFragment)
        } else {
            internalErrorModel.errors.value = throwable
            internalErrorModel.isCopyButtonVisible.value = true
            internalErrorModel.flag = false
            fragment.findNavController()
                .navigate(R.id.errorFragment)
        }
    }
}
