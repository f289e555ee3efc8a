/*
 * Base for the SDK's fragments. It supplies an injected exception handler, a helper that reports
 * an exception and then rethrows it, and a wrapper that runs a block with its exceptions captured.
 * After the view is created, it applies the default window-insets behaviour unless the fragment is
 * a LinkItemLoginFragment.
 */
package com.belsaro.ui.features.common

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.ui.features.connection.authentication.login.LinkItemLoginFragment
import com.belsaro.ui.utils.NoOpInsetsListener
import com.belsaro.ui.utils.applyDefaultWindowInsetsBehaviour
import com.belsaro.ui.utils.runCapturingExceptions
import org.koin.android.ext.android.inject

internal abstract class BaseFragment : Fragment {
    internal val exceptionHandler: ExceptionHandler by inject()

    protected constructor() : super()
    protected constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Open so that subclasses can change whether the default insets behaviour is applied in
     * onViewCreated.
     */
    open fun isNotLinkItemLogin(): Boolean = this !is LinkItemLoginFragment

    /**
     * Declared as Nothing because it always throws, so callers can use it where a value is
     * expected. The exception is captured first and then rethrown unchanged.
     */
    internal fun reportException(ex: Exception): Nothing {
        exceptionHandler.captureException(e = ex)
        throw ex
    }

    /**
     * Runs [block]; what it throws is reported instead of crashing the host app.
     */
    protected fun runCapturingExceptions(block: () -> Unit) = runCapturingExceptions(exceptionHandler, block)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (isNotLinkItemLogin()) {
            // The default insets are applied with a no-op listener, so no extra reaction to inset
            // changes is attached here.
            applyDefaultWindowInsetsBehaviour(true, true, NoOpInsetsListener)
        }
    }
}
