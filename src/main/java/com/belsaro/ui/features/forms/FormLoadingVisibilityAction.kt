/*
 * Shows the form's progress bar while loading and sets it to GONE once the flag is true.
 */
package com.belsaro.ui.features.forms

import android.view.View

internal class FormLoadingVisibilityAction (private val fragment: FormFragment) : (Boolean) -> Unit {
    override fun invoke(isLoaded: Boolean) {
        fragment.binding.progressBar.visibility = if (isLoaded) View.GONE else View.VISIBLE
    }
}
