/*
 * Calls onFocusCleared on the layout controller when focus is lost, and ignores focus gain.
 */
package com.belsaro.ui.features.search

internal class GroupingUnfocusHandler(private val controller: SearchLayoutController) : (Boolean) -> Unit {
    override fun invoke(isFocused: Boolean) {
        if (isFocused) return
        controller.onFocusCleared()
    }
}
