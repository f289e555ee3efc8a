/*
 * Resolves the PayDistributionViewModel through Koin each time it is invoked, holding it in the
 * host activity's ViewModelStore so it lasts beyond this fragment.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import androidx.fragment.app.Fragment
import com.belsaro.ui.features.connection.paydistribution.PayDistributionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

internal class PayDistributionViewModelProvider(
    private val fragment: Fragment,
    private val storeOwner: RequireActivityProvider,
) : () -> PayDistributionViewModel {
    /**
     * The store comes from the activity at call time, which throws when the fragment is not
     * attached; extras and Koin scope come from the fragment.
     */
    override fun invoke(): PayDistributionViewModel = resolveViewModel(
        PayDistributionViewModel::class,
        storeOwner.invoke().viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = null,
        scope = fragment.getKoinScope(),
        parameters = null,
    )
}
