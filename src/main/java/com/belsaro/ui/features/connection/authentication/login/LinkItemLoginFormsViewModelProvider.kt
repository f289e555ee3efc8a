/*
 * Resolves FormViewModel through Koin in the ViewModelStore of whatever the paired activity
 * provider returns, so fragments of one activity share a single instance that outlives this
 * fragment.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.belsaro.ui.features.forms.FormViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Resolves the form view model from the host activity's store.
class LinkItemLoginFormsViewModelProvider(private val fragment: Fragment, private val owner: LinkItemLoginActivityProvider) : () -> Any {
    override fun invoke(): Any {
        // Throws ClassCastException if the provider returns anything that is not a
        // ViewModelStoreOwner.
        val viewModelStore = (owner.invoke() as ViewModelStoreOwner).viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(FormViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, koinScope, null)
    }
}
