/*
 * Resolves SearchViewModel from the activity-level store, so this fragment gets the same instance
 * as any other screen resolving it from that activity's store.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.belsaro.ui.features.search.SearchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Resolves the search view model from the host activity's store.
class LinkItemLoginSearchViewModelProvider(private val fragment: Fragment, private val owner: LinkItemLoginSearchActivityProvider) : () -> Any {
    override fun invoke(): Any {
        // The activity provider calls requireActivity, so invoking this before attach or after
        // detach throws IllegalStateException.
        val viewModelStore = (owner.invoke() as ViewModelStoreOwner).viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(SearchViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, koinScope, null)
    }
}
