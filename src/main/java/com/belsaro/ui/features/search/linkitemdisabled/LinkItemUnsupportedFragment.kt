/*
 * A bottom sheet that tells the user a link item is disabled, using the data partner from the
 * shared AppState. When its view is created, it fills in the title, description and logo, then
 * reports that text through the connection event reporter. The layout changes depending on whether
 * it is shown as a dialog. Dismissing it invokes the error holder's dismiss callback.
 */
package com.belsaro.ui.features.search.linkitemdisabled

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.databinding.ArgFragmentLinkItemUnsupportedBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.global.AppState
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject

internal class LinkItemUnsupportedFragment : BaseBottomSheetFragment(), BelsaroComponent {

    private val binding by viewBinding(ArgFragmentLinkItemUnsupportedBinding::bind)

    private val connectionEventReporter by inject<ConnectionEventReporter>()
    private val appState by inject<AppState>()
    /**
     * Read once, on first access; a missing state or data partner throws IllegalStateException.
     */
    private val dataPartner by lazy { appState.stateLiveData.value?.dataPartner
        ?: error("Link items is required for `LinkItemUnsupportedFragment`") }
    /**
     * Evaluated once, on first use, and not updated afterwards.
     */
    private val hasDialog by lazy { dialog != null }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.arg_fragment_link_item_unsupported, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal; nothing happens when no callback is set.
        appState.errorMappingHolder.dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run first, because the event reads the title and description text that it
        // sets.
        goBack()
        connectionEventReporter.trackDisabledEvent(
            disabledItemTitle = binding.title.text.toString(),
            disabledItemMessage = binding.description.text.toString(),
        )
    }

    private fun goBack() {
        with(binding) {
            title.text = dataPartner.disabledTitle ?: getString(R.string.arg_disabled_item_title)
            // The default message puts the partner name into the string, for example the name of
            // the disabled partner.
            description.text = dataPartner.disabledMessage ?: getString(R.string.arg_disabled_item_text, dataPartner.partnerName)
            logo.bindLogo(dataPartner.run { LinkItemIcon(logoUrl, partnerName) })
            // As a dialog, the top spacer is shown and Cancel dismisses the sheet. Otherwise,
            // Cancel is hidden and the navigation bar's close button goes back through the
            // activity's back dispatcher.
            if (hasDialog) {
                contentTopSpace.isVisible = true
                cancelButton.setOnClickListener { dismiss() }
            } else {
                cancelButton.isGone = true
                navigationBar.setCloseButtonClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
            navigationBar.isGone = hasDialog
        }
    }
}
