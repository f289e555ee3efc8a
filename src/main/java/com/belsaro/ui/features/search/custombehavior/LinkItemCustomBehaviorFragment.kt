/*
 * Shows a question about a link item taken from the fragment arguments, either as a bottom sheet
 * or as a full screen, and routes the user's answer. onCreate picks the item's custom behavior and
 * fills the view model's state with the templated question, icon and option titles, then launches
 * loadFilteredItems. onViewCreated expands the sheet, sets up the buttons for dialog or
 * full-screen mode and observes the view model state through ViewStateObserver. LinkOptionsAdapter
 * turns each option into a pill button that dispatches on the option's behavior string.
 * trackBehavior copies link item fields into the analytics tracker and reports a screen event.
 */
package com.belsaro.ui.features.search.custombehavior

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.LinkSession
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.data.network.responses.LinkItemCustomBehaviorSetting
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.databinding.ArgFragmentLinkItemCustomBehaviorBinding
import com.belsaro.databinding.ArgMediumPillButtonListItemBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.BelsaroMediumPillButton
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.features.connection.paydistribution.edit.FunctionObserver as ObserverAdapter
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.lazyDependencies
import com.belsaro.ui.utils.TemplateUtils
import com.belsaro.ui.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LinkItemCustomBehaviorFragment : BaseBottomSheetFragment(), BelsaroComponent {

    /**
     * While true, onDismiss skips the shared dismiss callback.
     */
    internal var dismissHandled: Boolean = false
    internal val exceptionHandler: ExceptionHandler by inject()
    internal val binding by viewBinding(ArgFragmentLinkItemCustomBehaviorBinding::bind)
    internal val behaviorViewModel by viewModel<CustomBehaviorViewModel>()
    internal val formViewModel by activityViewModel<FormViewModel>()

    private val analyticsEvents: ConnectionEventReporter by inject()
    internal val analyticsHelper: LinkEventTracker by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    internal val belsaroService: LinkSession by inject()
    internal val globalNavigator: AppState by inject()

    internal val sheetHost by lazyDependencies()
    /**
     * Computed once, on first access, and cached; dialog is null when the fragment is not shown as
     * a dialog, so later changes to dialog are not picked up.
     */
    private val dialogPresent: Boolean by lazy { dialog != null }
    /**
     * Null when the fragment has no arguments bundle, and false when the key is absent.
     */
    internal val deepLinked by lazy {
        arguments?.getBoolean(
            "KEY_CUSTOM_BEHAVIOUR_IS_DEEP_LINKED",
            false
        )
    }
    /**
     * requireArguments throws if there is no bundle, and checkNotNull throws IllegalStateException
     * with the message if the entry is missing. Before API 33 the safe cast also turns a value of
     * the wrong type into null.
     */
    internal val linkItem by lazy {
        checkNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    "KEY_NAV_HELPER_LINK_ITEM",
                    ListResponse.DataPartner::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getSerializable("KEY_NAV_HELPER_LINK_ITEM")
                        as? ListResponse.DataPartner
            }
        ) { "Link items is required for `LinkItemRedirectFragment`" }
    }

    internal fun isDialogPresent(): Boolean =
        dialogPresent

    /**
     * In dialog mode, cancel dismisses the sheet and the navigation bar is hidden. Otherwise
     * cancel is hidden and the navigation bar's close button goes through the activity's back
     * dispatcher.
     */
    private fun setupButtons(): Unit = with(binding) {
        if (isDialogPresent()) {
            cancelButton.setOnClickListener { dismiss() }
        } else {
            cancelButton.visibility = View.GONE
            navigationBar.setupBorderDisplayOnScroll(scrollView)
            navigationBar.setCloseButtonClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        navigationBar.isVisible = !isDialogPresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list order sets the priority: if the settings hold both "triaging" and
        // "multiple_payroll_providers", "triaging" wins. If none of the three keys is present,
        // error throws and creation fails.
        with(behaviorViewModel) {
            // The first supported behavior that the link item has settings for
            val behavior = listOf(
                "misinformed",
                "triaging",
                "multiple_payroll_providers"
            ).firstOrNull { it in linkItem.customBehaviorSettings }
                ?: error("Custom behavior has to have setting defined")
            behaviorType = behavior
            val behaviorSetting = linkItem.customBehaviorSettings
                .getOrElse(behaviorType) {
                    error("Link item has to have '$behaviorType' custom behavior setting defined")
                }
            // The question template is filled with the partner name and the configured company
            // name. The option titles are kept so trackBehavior can report them.
            state.value = CustomBehaviorViewModel.State(
                title = TemplateUtils.fillTemplate(
                    template = behaviorSetting.question,
                    partnerName = linkItem.partnerName,
                    companyName = config.companyName
                ),
                icon = LinkItemIcon(
                    logoUrl = linkItem.logoUrl,
                    name = linkItem.partnerName
                ),
                trackingOptionTitles = behaviorSetting.options.map { it.title }
            )
            // This runs in the view model's scope, so the loading outlives this fragment instance
            // and is cancelled when the view model is cleared. It is launched again on every
            // onCreate.
            viewModelScope.launch {
                loadFilteredItems(behaviorViewModel, behaviorSetting)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.arg_fragment_link_item_custom_behavior, container, false)
    }

    /**
     * super runs first. The app-wide callback is invoked only if one is set and the dismissal was
     * not already handled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissHandled) return
        globalNavigator.errorMappingHolder.dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandSheet()
        setupButtons()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        behaviorViewModel.stateData.observe(viewLifecycleOwner, ObserverAdapter(ViewStateObserver(this)))
    }

    /**
     * The owner supplies every callback. On each click onTrackOptionClick fires first, then
     * exactly one of the other callbacks.
     */
    internal class LinkOptionsAdapter(
        private val options: List<LinkItemCustomBehaviorSetting.Option>,
        private val onTrackOptionClick: (LinkItemCustomBehaviorSetting.Option) -> Unit,
        private val onOpenPayrollProviders: () -> Unit,
        private val onPresentInfo: (LinkItemCustomBehaviorSetting.Info) -> Unit,
        private val onDismiss: (item: String?) -> Unit
    ) : RecyclerView.Adapter<LinkOptionsAdapter.OptionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
            OptionViewHolder(
                ArgMediumPillButtonListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val option = options[position]

            with(holder.button) {
                text = option.title
                // The icon is set only when a logo URL is present.
                option.logoUrl?.let(this::setIcon)
                // The arrow marks the only behavior that opens a further list.
                isArrowVisible = option.behavior == "show_payroll_providers"
                setOnClickListener {
                    onTrackOptionClick(option)
                    // "show_info" requires info and throws if it is missing. "show_item" passes
                    // option.item, which may be null. Any other behavior dismisses with null.
                    when (option.behavior) {
                        "show_payroll_providers" ->
                            onOpenPayrollProviders()

                        "show_info" ->
                            onPresentInfo(
                                checkNotNull(option.info) {
                                    "Data must be defined for show_info"
                                }
                            )

                        "show_item" ->
                            onDismiss(option.item)

                        else ->
                            onDismiss(null)
                    }
                }
            }
        }

        override fun getItemCount(): Int = options.size

        class OptionViewHolder(binding: ArgMediumPillButtonListItemBinding) : RecyclerView.ViewHolder(binding.root) {
            val button: BelsaroMediumPillButton = binding.button
        }
    }

    companion object {

        /**
         * Sets the tracker's link item context first, then reports the screen only when the view
         * model already holds a state; otherwise nothing is sent.
         */
        internal fun trackBehavior(fragment: LinkItemCustomBehaviorFragment) = with(fragment) {
            analyticsTracker.apply {
                linkItem = fragment.linkItem.partnerId
                internalItemStatus = fragment.linkItem.status
                groupingItem = fragment.linkItem.isGrouping
                scannerlessFlow = fragment.linkItem.isStandaloneProvider
            }
            behaviorViewModel.stateData.value?.run {
                analyticsEvents.analytics.trackScreen(
                    ScreenEvent.CUSTOM_BEHAVIOR,
                    mapOf(
                        "customBehavior" to behaviorViewModel.behaviorType,
                        "question" to title,
                        "availableOptions" to trackingOptionTitles
                    )
                )
            }
        }
    }
}
