/*
 * Describes one action-sheet entry: its label, optional icon resource, callback and button style.
 * The companion builds a secondary-styled Cancel entry with no icon and a do-nothing callback.
 */
package com.belsaro.ui.components.bottomsheet

import android.content.Context
import com.belsaro.R
import com.belsaro.ui.components.ButtonStyle

class SheetAction(
    val title: String,
    val icon: Int?,
    val onAction: () -> Unit,
    val type: ButtonStyle
) {
    companion object CancelActionFactory {
        fun createCancelAction(context: Context): SheetAction =
            SheetAction(
                context.getString(R.string.arg_general_action_cancel),
                null,
                CancelAction,
                ButtonStyle.SECONDARY
            )
    }
}
