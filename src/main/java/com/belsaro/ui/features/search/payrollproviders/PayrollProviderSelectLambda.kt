/*
 * Handles a tap on a payroll provider row by finding the matching provider response and any
 * existing account for it, mapping both to a search item, and publishing that pair as a one-shot
 * selection event.
 */
package com.belsaro.ui.features.search.payrollproviders

import com.belsaro.ui.features.search.payrollproviders.model.PayrollProviderItem
import com.belsaro.ui.features.search.SearchItemMapper
import com.belsaro.ui.utils.Event

internal class PayrollProviderSelectLambda(val fragment: SelectPayrollProviderFragment) : (PayrollProviderItem) -> Unit {
  override fun invoke(payrollProvider: PayrollProviderItem) {
    val viewModel = fragment.viewModel
    // Nothing is selected until the provider list has loaded.
    val providers = viewModel.payrollProviders ?: return
    // first throws if no provider has this id.
    val providerResponse = providers.first { it.partnerId == payrollProvider.id }
    val accountResponse = viewModel.appState.accountsLiveData.value?.find { it.item == payrollProvider.id }
    viewModel.selection.value = Event(
      SearchItemMapper.toSearchItem(viewModel.belsaroConfig, providerResponse, accountResponse) to accountResponse
    )
  }
}
