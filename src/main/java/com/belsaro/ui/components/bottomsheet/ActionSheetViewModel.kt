/*
 * Holds the title, subtitle, action list and dismiss callback that the action sheet reads when its
 * view is created, shared at activity scope.
 */
package com.belsaro.ui.components.bottomsheet

import androidx.lifecycle.ViewModel

internal class ActionSheetViewModel : ViewModel() {
    internal var actions: List<SheetAction> = listOf()

    internal var title: String = ""
    internal var subtitle: String = ""
    internal var onDismiss: () -> Unit = DefaultDismissAction
    internal var dismissPending = false

    fun updateContent(
        actions: List<SheetAction>,
        title: String,
        subtitle: String
    ) {
        this.actions = actions
        this.title = title
        this.subtitle = subtitle
        // New content swaps in the do-nothing ResetAction and clears the pending flag, so
        // cancelling runs nothing until dismissPending is set again.
        this.onDismiss = ResetAction
        dismissPending = false
    }
}
