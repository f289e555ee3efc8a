/*
 * Lazily supplies a CountryListViewModel held in the activity's ViewModelStore rather than the
 * fragment's, so the activity's fragments share it and it survives this fragment's recreation.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

internal class LoginViewModelProvider(
    private val fragment: Fragment,
    private val activityProvider: LinkItemLoginActivityProvider
): () -> CountryListViewModel {
    override fun invoke(): CountryListViewModel {
        val viewModelStore = (activityProvider() as ViewModelStoreOwner).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        // Creation extras and the Koin scope come from the fragment; only the store comes from the
        // activity.
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = CountryListViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = null,
            scope = koinScope,
            parameters = null
        )
    }
}
