/*
 * Submits each new provider item list to the list adapter and, once the adapter has applied it,
 * scrolls the recycler view back to the first row.
 */
package com.belsaro.ui.features.search.payrollproviders

import com.belsaro.ui.features.search.payrollproviders.model.PayrollProviderItem

internal class ProviderListSubmitter(
    private val fragment: SelectPayrollProviderFragment
) : (List<PayrollProviderItem>) -> Unit {

    override fun invoke(items: List<PayrollProviderItem>) {
        // The scroll runs in the commit callback, so it follows the finished list update instead
        // of the old contents.
        fragment.payrollProviderAdapter.submitList(items) { scrollToTop(fragment) }
    }

    companion object {
        private fun scrollToTop(fragment: SelectPayrollProviderFragment) {
            fragment.payrollProvidersRecyclerView.scrollToPosition(0)
        }
    }
}
