/*
 * Keeps the form files screen in step with its view model, redrawing the list and resetting the
 * done button on each call. While the view model reports pending files, the button shows loading
 * and ignores taps; otherwise a tap goes to the activity's back dispatcher.
 */
package com.belsaro.ui.features.forms

import android.view.View

import com.belsaro.R

internal class ButtonStateHandler(val fragment: FormFilesFragment) : (Boolean) -> Unit {

    override operator fun invoke(loading: Boolean) {
        fragment.adapter.notifyDataSetChanged()
        refreshButton()
    }

    private fun refreshButton() {
        with(fragment.binding) {
            // Falls back to the generic done label when the model gives no title.
            doneButton.text = fragment.viewModel.filesListModel.doneButtonTitle ?: fragment.getString(R.string.arg_general_action_done)
            doneButton.loading = fragment.viewModel.hasPendingFiles
            if (fragment.viewModel.hasPendingFiles) {
                doneButton.setOnClickListener(::ignoreClick)
            }
            else {
                doneButton.setOnClickListener {
                    navigateBack(fragment, it)
                }
            }
        }
    }

    companion object {

        fun ignoreClick(v: View) {}

        fun navigateBack(fragment: FormFilesFragment, v: View) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
