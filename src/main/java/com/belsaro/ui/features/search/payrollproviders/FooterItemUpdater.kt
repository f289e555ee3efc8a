/*
 * Pushes each new "other provider" row state into both the footer adapter and the header adapter
 * of the provider list.
 */
package com.belsaro.ui.features.search.payrollproviders

import com.belsaro.ui.features.search.payrollproviders.PayrollProvidersViewModel.OtherPayrollProviderItem

internal class FooterItemUpdater(
    private val fragment: SelectPayrollProviderFragment
) : (OtherPayrollProviderItem) -> Unit {

    override fun invoke(itemState: OtherPayrollProviderItem) {
        fragment.payrollProviderFooterAdapter.apply {
            otherProviderItem = itemState
            // Only the footer row at position 0 is redrawn, while the header adapter gets the new
            // state without being notified here.
            notifyItemChanged(0)
        }
        fragment.payrollProviderHeaderAdapter.otherProviderItem = itemState
    }
}
