/*
 * Sets compact or regular vertical padding on the fragment's error message holder and stores the
 * mode in fragment.isCompactError, then calls fragment.animateError(150L); it is passed around as
 * a (Boolean) -> Unit callback.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import com.belsaro.R

internal class ErrorPaddingUpdater(val fragment: PayDistributionEditFragment) : (
    Boolean,
) -> Unit {
    override fun invoke(isCompactError: Boolean) {
        fragment.isCompactError = isCompactError
        val errorMessageHolder = fragment.binding.errorMessageHolder
        // Compact mode uses arg_14dp for both top and bottom; otherwise top is arg_18dp and bottom
        // arg_24dp, while left and right padding stay as they were.
        val pt = fragment.resources.getDimension(
            if (fragment.isCompactError) R.dimen.arg_14dp else R.dimen.arg_18dp,
        ).toInt()
        val pb = fragment.resources.getDimension(
            if (fragment.isCompactError) R.dimen.arg_14dp else R.dimen.arg_24dp,
        ).toInt()
        errorMessageHolder.setPadding(
            errorMessageHolder.paddingLeft,
            pt,
            errorMessageHolder.paddingRight,
            pb,
        )
        fragment.animateError(150L)
    }
}
