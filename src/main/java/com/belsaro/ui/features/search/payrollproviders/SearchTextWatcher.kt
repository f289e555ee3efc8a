/*
 * Reacts to each edit of the provider search. It shows the clear button only for non-blank text,
 * sends the text to the fragment's view model search, and then updates whether the static items
 * are visible.
 */
package com.belsaro.ui.features.search.payrollproviders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton

private const val DEFAULT_MIN_CHARACTER_COUNT = 4

internal class SearchTextWatcher(
    private val clearButton: ImageButton,
    private val fragment: SelectPayrollProviderFragment,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        clearButton.visibility = if (editable.isNullOrBlank()) View.GONE else View.VISIBLE
        fragment.viewModel.search(editable.toString())
        editable?.let {
            // The threshold comes from the payment-methods search config, and falls back to 4 when
            // any part of that chain is null.
            fragment.viewModel.setIsStaticItemsVisible(
                editable.toString(),
                fragment.stateStore.paymentMethodsLiveData.value?.search?.pinMissingEmployerItemAtTopMinCharacterCount
                    ?: DEFAULT_MIN_CHARACTER_COUNT,
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
