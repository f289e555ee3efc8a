/*
 * Configures a row's text view by setting whether it is enabled and routing its clicks to the
 * holder's listener with the allocation id.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import com.belsaro.ui.components.BelsaroTextView
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionEditItem

internal class ItemTextBinder(
    private val enabled: Boolean,
    private val bankItem: PayDistributionEditItem,
    private val adapter: PayDistributionViewHolder,
) : (BelsaroTextView) -> Unit {
    override fun invoke(textView: BelsaroTextView) {
        // Enabled only when the flag is true and the allocation is not marked for removal; for
        // example, enabled=true with mustBeRemoved=true leaves it disabled.
        textView.isEnabled = enabled && !bankItem.allocation.removalDetails.mustBeRemoved
        textView.setOnClickListener {
            adapter.listener.onBankOptionClick(bankItem.allocation.id)
        }
    }
}
