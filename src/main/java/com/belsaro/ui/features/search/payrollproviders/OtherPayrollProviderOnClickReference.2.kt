package com.belsaro.ui.features.search.payrollproviders

/**
 * Lets the fragment's click handler be passed as a no-argument callback.
 */
internal class OtherPayrollProviderOnClickReference(private val receiver: SelectPayrollProviderFragment) : () -> Unit {
  override fun invoke() {
    receiver.otherPayrollProviderOnClick()
  }
}
