/*
 * Shows or hides the pill button from a Boolean; hiding uses GONE, so the button also gives up its
 * layout space.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.view.View
import com.belsaro.ui.components.BelsaroSmallPillButton

class PillVisibilityAction(
    private val button: BelsaroSmallPillButton,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        button.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
