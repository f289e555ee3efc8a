/*
 * Do-nothing callback that updateContent installs as the view model's dismiss action.
 */
package com.belsaro.ui.components.bottomsheet

object ResetAction: () -> Unit {
    override fun invoke() {
    }
}
