/*
 * Do-nothing callback used as the action of the cancel entry built by SheetAction.
 */
package com.belsaro.ui.components.bottomsheet

object CancelAction: () -> Unit {
    override fun invoke() {
    }
}
