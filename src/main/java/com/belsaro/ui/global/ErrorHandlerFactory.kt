/*
 * Builds a fragment's error handler lazily, on first use, with the screen model resolved through
 * Koin from the hosting activity's view model store, so the fragments of one activity share one
 * model.
 */
package com.belsaro.ui.global

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.belsaro.ui.global.models.ScreenViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal fun Fragment.lazyErrorHandler(@IdRes containerId: Int): Lazy<ErrorEventHandler> {
    // Synchronized, so concurrent first reads build a single handler; requireActivity throws if
    // the fragment is not attached when it is first read.
    return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The error model is shared through the hosting activity's view model store
        val owner: ViewModelStoreOwner = requireActivity()
        ErrorEventHandler(
            fragment = this@lazyErrorHandler,
            containerId = containerId,
            internalErrorModel = resolveViewModel(
                ScreenViewModel::class,
                owner.viewModelStore,
                extras = defaultViewModelCreationExtras,
                qualifier = null,
                scope = getKoinScope(),
                parameters = null,
            ),
        )
    }
}
