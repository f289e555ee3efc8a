/*
 * Wires a row's image button so that a click reports the row's allocation id to the view holder's
 * listener.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.widget.ImageButton
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionEditItem

internal class DeleteButtonBinder(
    private val adapter: PayDistributionViewHolder,
    private val bankItem: PayDistributionEditItem,
) : (ImageButton) -> Unit {
    override fun invoke(button: ImageButton) {
        // adapter.listener is read when the click happens, not when the binder runs.
        button.setOnClickListener {
            adapter.listener.onBankNameChanged(bankItem.allocation.id)
        }
    }
}
