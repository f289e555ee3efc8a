/*
 * Waits PayDistributionViewHolder.DEFAULT_STATE milliseconds (300) and then redraws the holder's
 * row via renderState; AmountTextWatcher launches it as the holder's cancellable refreshJob.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionEditItem
import kotlinx.coroutines.delay

/** Coroutine wrapper that defers [PayDistributionViewHolder.renderState]. */
internal class DelayedBindTask(
    private val holder: PayDistributionViewHolder,
    private val model: PayDistributionEditItem
) {
    suspend fun run() {
        delay(PayDistributionViewHolder.DEFAULT_STATE)
        holder.renderState(model)
    }
}
