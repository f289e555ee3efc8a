/*
 * No-argument callback that forwards a click to the fragment's other-provider click handler.
 */
package com.belsaro.ui.features.search.payrollproviders

internal class OtherPayrollProviderOnClickReference(
    private val fragment: SelectPayrollProviderFragment
) : () -> Unit {

    override fun invoke() {
        fragment.otherPayrollProviderOnClick()
    }
}
