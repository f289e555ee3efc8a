/*
 * Forwards every text change in the grouping search field to the controller's performSearch as a
 * string, and ignores the before and after callbacks. performSearch is lateinit, so it must be set
 * before the first edit.
 */
package com.belsaro.ui.features.search

import android.text.Editable
import android.text.TextWatcher

internal class SearchTextWatcher(private val controller: GroupingHeaderController) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = controller.performSearch(charSequence.toString())

    override fun afterTextChanged(editable: Editable?) = Unit
}
