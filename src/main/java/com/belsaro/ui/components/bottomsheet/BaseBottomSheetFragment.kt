/*
 * Shared base for bottom-sheet dialogs. When the view is created, it applies the default window
 * insets handling and sets the dialog window's animation style. expandSheet can be called
 * afterwards to open the sheet fully. It does nothing when the dialog is not a BottomSheetDialog.
 */
package com.belsaro.ui.components.bottomsheet

import android.os.Bundle
import android.view.View
import com.belsaro.R
import com.belsaro.ui.utils.NoOpInsetsListener
import com.belsaro.ui.utils.applyDefaultWindowInsetsBehaviour
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

internal open class BaseBottomSheetFragment : BottomSheetDialogFragment(){

    /** Fully expands the sheet, capped at 90% of the screen height. */
    fun expandSheet() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // On a display 2400 pixels tall, the sheet is capped at 2160 pixels.
            maxHeight = (resources.displayMetrics.heightPixels * 0.9).roundToInt()
            state = BottomSheetBehavior.STATE_EXPANDED
            // After being expanded, a hidden sheet goes straight to hidden without stopping at the
            // collapsed height.
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDefaultWindowInsetsBehaviour(true, true, NoOpInsetsListener)
        (dialog as? BottomSheetDialog)
            ?.window
            ?.attributes
            ?.windowAnimations = R.style.arg_BottomSheet
    }

}
