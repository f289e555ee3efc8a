/*
 * Resolves the AppViewModel through Koin, keeping it in the host activity's ViewModelStore rather
 * than the fragment's.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import androidx.fragment.app.Fragment
import com.belsaro.ui.global.AppViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

internal class GlobalViewModelProvider(
    private val fragment: Fragment,
    private val storeOwner: RequireActivityProviderTwo,
) : () -> AppViewModel {
    /**
     * The activity is fetched at call time, so invoking before attachment or after detachment
     * throws; extras and scope come from the fragment.
     */
    override fun invoke(): AppViewModel = resolveViewModel(
        AppViewModel::class,
        storeOwner.invoke().viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = null,
        scope = fragment.getKoinScope(),
        parameters = null,
    )
}
