/*
 * Lazily supplies an OptionPickerViewModel that lives in the host activity's ViewModelStore, so
 * the activity's fragments share one instance, while creation uses this fragment's extras and Koin
 * scope.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import com.belsaro.ui.features.common.OptionPickerViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

internal class CommonViewModelProvider(
    private val fragment: Fragment,
    private val activityProvider: RequireActivityProviderB
): () -> OptionPickerViewModel {
    override fun invoke(): OptionPickerViewModel {
        // FragmentActivity implements ViewModelStoreOwner, so this cast holds, and using the
        // activity's store lets the model outlive this fragment.
        val viewModelStore = (activityProvider() as ViewModelStoreOwner).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = OptionPickerViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = null,
            scope = koinScope,
            parameters = null
        )
    }
}
