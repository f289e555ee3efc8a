/*
 * On focus gain, moves the layout controller into FOCUSED, but only if it is not already there. If
 * the root is laid out, it first stores the input's distance from the root top, for example 300
 * minus 100 gives 200.
 */
package com.belsaro.ui.features.search

import com.belsaro.common.extensions.locationOf
import com.belsaro.ui.features.search.SearchLayoutController.SearchFocusState.FOCUSED

internal class InputFocusChangeReference(private val controller: SearchLayoutController) :
    Function1<Boolean, Unit> {
    override fun invoke(isFocused: Boolean) {
        if (!isFocused) return
        if (controller.state != FOCUSED) {
            if (controller.binding.root.isLaidOut) {
                val searchInputY: Int = controller.binding.searchInput.locationOf.y
                val containerY: Int = controller.binding.root.locationOf.y
                controller.searchInputOffset = searchInputY - containerY
            }
            controller.state = FOCUSED
            controller.animateToState(FOCUSED)
        }
    }
}
