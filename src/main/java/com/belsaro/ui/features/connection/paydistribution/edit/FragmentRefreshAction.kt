/*
 * Lets the fragment's refresh be passed around as a no-argument callback.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

internal class FragmentRefreshAction(
    private val fragment: PayDistributionEditFragment,
) : () -> Unit {
    override fun invoke() = fragment.refresh()
}
