/*
 * Binds an already inflated action-sheet root view to its generated binding for the viewBinding
 * delegate.
 */
package com.belsaro.ui.components.bottomsheet

import android.view.View
import com.belsaro.databinding.ArgActionSheetLayoutBinding

internal object ActionSheetBindingFactory : (View) -> ArgActionSheetLayoutBinding {
    override fun invoke(view: View): ArgActionSheetLayoutBinding =
        ArgActionSheetLayoutBinding.bind(view)
}
