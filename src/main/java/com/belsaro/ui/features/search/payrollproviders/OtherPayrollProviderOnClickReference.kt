package com.belsaro.ui.features.search.payrollproviders

internal class OtherPayrollProviderOnClickReference(
    private val fragment: SelectPayrollProviderFragment
) : () -> Unit {

    /**
     * Exposes the fragment's click handler as a plain () -> Unit callback.
     */
    override fun invoke() {
        fragment.otherPayrollProviderOnClick()
    }
}
