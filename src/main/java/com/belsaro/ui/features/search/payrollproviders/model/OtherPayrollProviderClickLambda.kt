package com.belsaro.ui.features.search.payrollproviders.model

/**
 * Invokes the adapter's onOtherPayrollProviderItemClick callback on each click.
 */
internal class OtherPayrollProviderClickLambda(val adapter: OtherPayrollProviderAdapter) : () -> Unit {
  override fun invoke() {
    adapter.onOtherPayrollProviderItemClick()
  }
}
