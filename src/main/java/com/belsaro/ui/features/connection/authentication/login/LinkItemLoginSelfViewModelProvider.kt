/*
 * Resolves LinkItemLoginViewModel in the activity's store rather than the fragment's, so the
 * instance persists across this fragment's recreation for as long as the activity lives.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Resolves the link item login view model from the host activity's store.
class LinkItemLoginSelfViewModelProvider(private val fragment: Fragment, private val owner: LinkItemLoginSelfActivityProvider) : () -> Any {
    override fun invoke(): Any {
        val viewModelStore = (owner.invoke() as ViewModelStoreOwner).viewModelStore
        // Extras come from the fragment while the store comes from the activity; Koin uses the
        // extras only when it has to create the instance.
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(LinkItemLoginViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, koinScope, null)
    }
}
