package com.belsaro.ui.features.connection.paydistribution.edit

import android.text.Editable
import android.text.TextWatcher
import com.belsaro.ui.features.connection.paydistribution.AllocationScales
import com.belsaro.ui.features.connection.paydistribution.formatAmountInput
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionEditItem
import kotlinx.coroutines.launch
import java.util.Locale

/** Watches the amount field, normalizes input, and propagates value changes. */
internal class AmountTextWatcher(
    private val isEditing: Boolean,
    private val formatConfig: AllocationScales,
    private val holder: PayDistributionViewHolder,
    private val fieldName: String,
    private val model: PayDistributionEditItem
) : TextWatcher {

    /** No-op; required by [TextWatcher]. */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /** No-op; required by [TextWatcher]. */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /** Normalizes the edited text via [formatAmountInput] and pushes the value up. */
    override fun afterTextChanged(s: Editable?) {
        val amount = s?.toString().orEmpty()
        val field = holder.binding.textInput

        // A non-null result is the reformatted text and is written back below. onValueChanged
        // receives the new value.
        val cleaned = formatAmountInput(
            uiValue = amount,
            onValueChangedCallback = {
                holder.listener.onCardNameChanged(it, fieldName)

                holder.refreshJob?.cancel()
                // While no error is shown, a new validation error is rendered only
                // after a short delay; otherwise the row is redrawn immediately.
                if (holder.showError || model.validationError == null) {
                    holder.renderState(model)
                } else {
                    // Stored so the next change, or renderState, can cancel it before the 300 ms
                    // delay ends.
                    holder.refreshJob = holder.lifecycleScope.launch {
                        DelayedBindTask(holder, model).run()
                    }
                }
            },
            isAmountMode = isEditing,
            scales = formatConfig,
            locale = Locale.getDefault()
        )

        // If this watcher is attached to the same field, setText runs afterTextChanged again. That
        // repeats until formatAmountInput returns null for its own output.
        if (cleaned != null) {
            field.apply {
                setText(cleaned)
                setSelection(length()) // restore cursor to end after re-formatting
            }
        }
    }
}
