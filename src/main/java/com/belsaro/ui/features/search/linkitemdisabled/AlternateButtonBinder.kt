/*
 * A function object that applies an AlternateLinkItemConfig to the redirect fragment's button: it
 * shows the button and its arrow, sets the resolved title and wires the click. After the first
 * layout, a title whose first line is ellipsized is swapped for the shorter login-now string. A
 * click flags skipDismissCallback, dismisses the dialog when there is one, updates the account
 * state and navigates to the link item with a ConditionalCallback built from hasDialog, the error
 * holder's dismiss callback and a TrackScreenAction.
 */
package com.belsaro.ui.features.search.linkitemdisabled

import android.view.View
import androidx.core.view.isVisible
import com.belsaro.R
import com.belsaro.common.extensions.resolveText
import com.belsaro.databinding.ArgFragmentLinkItemRedirectBinding
import com.belsaro.ui.ConditionalCallback
import com.belsaro.ui.LinkItemOptions
import com.belsaro.ui.navigateToLinkItem

internal class AlternateButtonBinder(
    private val binding: ArgFragmentLinkItemRedirectBinding,
    private val fragment: LinkItemRedirectFragment
) : (AlternateLinkItemViewModel.AlternateLinkItemConfig) -> Unit {

    override fun invoke(config: AlternateLinkItemViewModel.AlternateLinkItemConfig) {
        binding.button.apply {
            isVisible = true
            isArrowVisible = true

            val context = fragment.requireContext()
            text = context.resolveText(config.buttonTitle)

            setOnClickListener { onAlternateClick(fragment, config) }

            // Multi line text is checked when laying out
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the check runs only on the first
                    // layout after binding and does not run again when the text change below
                    // causes another layout.
                    view.removeOnLayoutChangeListener(this)
                    // A count above zero means the first line of the label was cut off.
                    if (fragment.binding.button.binding.label.layout.getEllipsisCount(0) > 0) {
                        text = fragment.requireContext().getString(R.string.arg_login_action_login_now)
                    }
                }
            })
        }
    }

    private companion object {

        fun onAlternateClick(
            fragment: LinkItemRedirectFragment,
            it: AlternateLinkItemViewModel.AlternateLinkItemConfig
        ) {
            val linkItemAndAccount = it.linkItemAndAccount
            // This is set before dismiss() below, so the flag is already true when the dismissal
            // runs.
            fragment.skipDismissCallback = true
            with(fragment) {
                val (link, accountResponse) = linkItemAndAccount
                if (hasDialog) {
                    dismiss()
                }
                lifecycleDelegate.updateAccountState(link, accountResponse, null)
                navigateToLinkItem(
                    link,
                    LinkItemOptions(),
                    ConditionalCallback(hasDialog, navigationState.errorMappingHolder.dismissCallback, TrackScreenAction(this))
                )
            }
        }
    }
}
