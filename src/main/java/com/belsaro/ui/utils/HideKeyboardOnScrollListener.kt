package com.belsaro.ui.utils

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.common.extensions.hideKeyboard

/**
 * Hides the keyboard and clears the search field's focus once the user starts dragging the list.
 */
internal class HideKeyboardOnScrollListener(
    private val view: View?,
    private val editText: EditText,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            view?.hideKeyboard()
            editText.clearFocus()
        }
    }
}
