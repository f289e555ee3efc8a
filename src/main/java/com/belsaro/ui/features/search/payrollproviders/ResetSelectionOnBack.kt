/*
 * Back callback given when opening a link item: it clears the analytics selection fields and the
 * scannerless flag, then tracks the payroll providers screen again.
 */
package com.belsaro.ui.features.search.payrollproviders

import com.belsaro.analytics.events.ScreenEvent

internal class ResetSelectionOnBack(
    private val fragment: SelectPayrollProviderFragment
) : () -> Unit {

    override fun invoke() {
        fragment.analyticsRepository.value.apply {
            linkItem = null
            internalItemStatus = null
            groupingItem = null
            scannerlessFlow = false
        }
        fragment.analyticsHub.value.analytics.trackScreen(ScreenEvent.PAYROLL_PROVIDERS, emptyMap())
    }
}
