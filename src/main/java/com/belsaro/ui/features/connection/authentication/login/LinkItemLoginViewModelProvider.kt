/*
 * Resolves LoginViewModel from the store of any owner the injected provider yields, so the same
 * class can be scoped to an activity or to another ViewModelStoreOwner depending on what is passed
 * in.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Resolves the view model from the store of the owner supplied by the given provider.
class LinkItemLoginViewModelProvider(private val fragment: Fragment, private val owner: () -> Any) : () -> Any {
    override fun invoke(): Any {
        // The owner is fetched on every call; a result that is not a ViewModelStoreOwner throws
        // ClassCastException.
        val viewModelStore = (owner.invoke() as ViewModelStoreOwner).viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(LoginViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, koinScope, null)
    }
}
