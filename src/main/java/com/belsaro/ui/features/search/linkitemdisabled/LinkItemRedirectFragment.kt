/*
 * Shows a bottom sheet, or a screen embedded in the navigation flow, telling the user that the
 * selected link item is disabled, using the item held in the shared AppState. In onCreate the
 * fragment passes that item to AlternateLinkItemViewModel. Once the view exists, it fills in the
 * title, description and logo, starts the alternate account lookup and hands the resulting config
 * to AlternateButtonBinder. Dismissing the dialog runs the callback stored in AppState's
 * errorMappingHolder unless skipDismissCallback was set first.
 */
package com.belsaro.ui.features.search.linkitemdisabled

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.databinding.ArgFragmentLinkItemRedirectBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.lazyDependencies
import com.belsaro.ui.utils.FragmentViewBindings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LinkItemRedirectFragment : BaseBottomSheetFragment(), BelsaroComponent {

    private val bindingDelegate = FragmentViewBindings.viewBinding(this, ArgFragmentLinkItemRedirectBinding::bind)
    internal val binding by bindingDelegate

    private val viewModel by viewModel<AlternateLinkItemViewModel>()

    internal val analyticsTracker by inject<ConnectionEventReporter>()
    internal val navigationState by inject<AppState>()

    internal val lifecycleDelegate by lazyDependencies()

    /**
     * Read once and cached; it throws IllegalStateException if AppState holds no dataPartner at
     * first use, which is onCreate.
     */
    private val linkItem by lazy {
        checkNotNull(navigationState.stateLiveData.value?.dataPartner) {
            "Link items is required for `LinkItemRedirectFragment`"
        }
    }

    // Shown as a bottom sheet dialog rather than embedded in a screen
    internal val hasDialog by lazy {
        dialog != null
    }

    /**
     * Set this to true before dismissing to close the sheet without invoking the shared dismiss
     * callback in onDismiss.
     */
    var skipDismissCallback = false

    fun onDismissClick(view: View) {
        dismiss()
    }

    fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun populateViews() {
        binding.run {
            // Partner-supplied text wins, and a null value falls back to the generic string
            // resource; the fallback message is formatted with partnerName.
            title.text = linkItem.disabledTitle
                ?: getString(R.string.arg_disabled_item_title)

            description.text = linkItem.disabledMessage
                ?: getString(R.string.arg_disabled_item_text, linkItem.partnerName)

            logo.bindLogo(
                LinkItemIcon(
                    logoUrl = linkItem.logoUrl,
                    name = linkItem.partnerName
                )
            )

            // In a dialog the cancel button dismisses the sheet; when embedded, that button is
            // hidden and the navigation bar's close button triggers a back press instead.
            if (hasDialog) {
                binding.contentTopSpace.isVisible = true
                cancelButton.setOnClickListener(::onDismissClick)
            } else {
                cancelButton.isVisible = false
                navigationBar.setCloseButtonClickListener(::onBackClick)
            }

            navigationBar.isVisible = !hasDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the item is already set when alternateAccountLookup
        // starts.
        viewModel.dataPartner = linkItem
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.arg_fragment_link_item_redirect, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (skipDismissCallback) return
        navigationState.errorMappingHolder.dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()

        with(binding) {
            // Observing with viewLifecycleOwner stops config updates from reaching the binder
            // after the view is destroyed.
            viewModel.configLiveData.observe(
                viewLifecycleOwner,
                AlternateButtonBinder(this, this@LinkItemRedirectFragment)
            )
            viewModel.alternateAccountLookup()

            // Reports the text actually on screen, so it must come after populateViews has applied
            // the fallbacks.
            analyticsTracker.eventDisabledItem(
                disabledItemTitle = title.text.toString(),
                disabledItemMessage = description.text.toString()
            )
        }
    }
}
