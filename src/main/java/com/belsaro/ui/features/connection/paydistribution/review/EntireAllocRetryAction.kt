/*
 * Function object that, when invoked, asks the fragment to retry its allocation.
 */
package com.belsaro.ui.features.connection.paydistribution.review

private class EntireAllocRetryAction(
    private val fragment: PayDistributionEntireAllocFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.retryAllocation()
    }
}
