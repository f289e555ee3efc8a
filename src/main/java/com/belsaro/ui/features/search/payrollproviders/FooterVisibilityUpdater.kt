/*
 * Applies the static-row visibility state to the footer and header adapters, redrawing both
 * completely each time a new state arrives.
 */
package com.belsaro.ui.features.search.payrollproviders

import com.belsaro.ui.features.search.payrollproviders.model.StaticPayrollProviderItemsState

internal class FooterVisibilityUpdater(
    private val fragment: SelectPayrollProviderFragment
) : (StaticPayrollProviderItemsState) -> Unit {

    override fun invoke(state: StaticPayrollProviderItemsState) {
        fragment.payrollProviderFooterAdapter.apply {
            isOtherProviderVisible = state.isOtherProviderItemVisible
            isAllProvidersVisible = state.isAllProvidersItemVisible
            notifyDataSetChanged()
        }
        fragment.payrollProviderHeaderAdapter.apply {
            // Inverted, so the header shows its other row exactly when the footer hides its
            // all-providers row, and the two never show together.
            isOtherVisible = state.isAllProvidersItemVisible.not()
            notifyDataSetChanged()
        }
    }
}
