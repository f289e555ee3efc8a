/*
 * Resolves the ActionSheetViewModel through Koin on each call and stores it in the host activity's
 * ViewModelStore, so it outlives the fragment's own store.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import androidx.fragment.app.Fragment
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

internal class BottomSheetViewModelProvider(
    private val fragment: Fragment,
    private val storeOwner: RequireActivityProviderThree,
) : () -> ActionSheetViewModel {
    /**
     * Takes creation extras and the Koin scope from the fragment but the store from the activity;
     * the store owner throws if the fragment is detached.
     */
    override fun invoke(): ActionSheetViewModel = resolveViewModel(
        ActionSheetViewModel::class,
        storeOwner.invoke().viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = null,
        scope = fragment.getKoinScope(),
        parameters = null,
    )
}
