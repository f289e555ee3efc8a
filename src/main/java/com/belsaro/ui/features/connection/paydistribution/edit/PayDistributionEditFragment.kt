/*
 * Runs the pay distribution edit screen. onViewCreated seeds the shared PayDistributionViewModel
 * from the account's suggested distribution, picks amount or percent mode and calls
 * loadSuggestedPd only after those inputs are set. Observers then link the view model to the view:
 * updateEvent rebuilds the list, errorMessage shows and tracks validation errors, and
 * continueEnabled gates the confirm button. Row callbacks from PayDistributionEditListAdapter
 * change the view model's items, then ask it to refresh and validate. Confirm turns the active
 * bank rows and the cards not removed into a DdsSubmitRequest, submits it through the app-wide
 * view model and moves on to the connecting screen.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsaro.BelsaroMainActivity
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.data.network.requests.DdsSubmitRequest
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.connection.connecting.ConnectingState
import com.belsaro.ui.features.connection.paydistribution.AllocationScales
import com.belsaro.ui.features.connection.paydistribution.PayDistributionViewModel
import com.belsaro.ui.features.connection.paydistribution.findBankItemById
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.viewBinding

/**
 * Edits the suggested pay distribution of the connected account: bank allocations as amounts or
 * percents (args `isAmount`, `fromTypeSelection`), removing and restoring rows and cards, then
 * submits it and hands over to the connecting screen, which waits for the DDS status.
 */
internal class PayDistributionEditFragment :
    BaseFragment(R.layout.arg_fragment_data_partner_payment_distribution_bank_list),
    PayDistributionEditListAdapter.Listener,
    BelsaroComponent {

    /**
     * Through FragmentViewBindingDelegate, the binding is rebound after the view is recreated.
     * Reading it while there is no view throws from requireView.
     */
    internal val binding by viewBinding(BindingFunction.INSTANCE)

    /** Shared with [DdsAllocationTypeSelectionBottomSheet] through the activity's store. */
    internal val viewModel: PayDistributionViewModel by lazy(PayDistributionViewModelProvider(this, RequireActivityProvider(this)))
    /**
     * The app-wide view model, used here only to send the submit request.
     */
    private val globalViewModel: AppViewModel by lazy(GlobalViewModelProvider(this, RequireActivityProviderTwo(this)))
    private val appState: AppState by lazy(GlobalServiceProvider(this))
    /**
     * Supplies the gating check used on close and the ddsConfig that confirm requires.
     */
    private val config: LinkSession by lazy(ContextServiceProvider(this))
    private val analyticsTracker: LinkEventTracker by lazy(AnalyticsSessionTrackerProvider(this))
    private val eventReporter: ConnectionEventReporter by lazy(AnalyticsEventTrackerProvider(this))

    /** Read by [ErrorPaddingUpdater]. */
    var isCompactError = false

    /** Set by [PayDistributionLayoutListener] when the info text moved into the scroll view. */
    var isTextMoved = false

    /**
     * Set in onViewCreated. refresh reads it, so refresh must not run before onViewCreated has set
     * it.
     */
    private lateinit var scales: AllocationScales

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventReporter.screenTracker.trackScreenView(ScreenEvent.DDS_MULTIPLE_ALLOCATIONS, emptyMap())
        // Without a suggested distribution the screen cannot build its rows, so error throws
        // IllegalStateException.
        val suggested = appState.account.value?.dds?.suggested
            ?: error("Account's `dds.suggested` is required for `PayDistributionEditFragment`")
        // Only a chosen type is passed; the connecting screen comes here when one type is suggested.
        val isAmount = if (arguments?.getBoolean("fromTypeSelection") == true) arguments!!.getBoolean("isAmount")
            else suggested.suggestedAmountAllocations != null
        // Each precision string is parsed as an Int, and a missing or non-numeric value falls back
        // to 2. For example, an amount precision of "0" gives 0 and "abc" gives 2.
        scales = AllocationScales(
            suggested.suggestedAmountAllocations?.precision?.toIntOrNull() ?: 2,
            suggested.suggestedPercentAllocations?.precision?.toIntOrNull() ?: 2,
        )
        with(viewModel) {
            cachedSuggestedPd = suggested
            sourceSelection = scales
            isSplitEnabled = true
            // With no card allocations suggested, maxAllocations is 0.
            maxAllocations = suggested.suggestedCardAllocations?.maxAllocations ?: 0
            // The mode is set before loadSuggestedPd below, so the load sees the chosen mode.
            splitModeData.value = if (isAmount) PayDistributionViewModel.SplitMode.AMOUNT else PayDistributionViewModel.SplitMode.PERCENT
            loadSuggestedPd()
        }

        binding.navigationBar.setCloseButtonClickListener { onCloseClick() }
        binding.bankInputList.layoutManager = LinearLayoutManager(requireContext())
        binding.bankInputList.addItemDecoration(PayDistributionDividerDecoration(requireContext()))
        binding.rootLayout.addOnLayoutChangeListener(PayDistributionLayoutListener(this, binding))
        // A null partner is ignored; only a non-null one updates the logo.
        appState.stateLiveData.observe(viewLifecycleOwner) { partner ->
            partner?.let { PayDistributionLogoUpdater(this)(it) }
        }

        // The type pill is shown according to allowChangingAllocationType. Its bottom sheet shares
        // this view model, and the splitMode observer below updates the pill's text and icon after
        // a change.
        PillVisibilityAction(binding.allocationTypeDropdown)(suggested.allowChangingAllocationType)
        viewModel.splitMode.observe(viewLifecycleOwner) { PillTextIconAction(binding.allocationTypeDropdown, this)(it) }
        binding.allocationTypeDropdown.setOnClickListener {
            DdsAllocationTypeSelectionBottomSheet().show(parentFragmentManager, DdsAllocationTypeSelectionBottomSheet::class.java.simpleName)
        }

        // The emitted value is ignored: every emission rebuilds the list.
        viewModel.updateEvent.observe(viewLifecycleOwner) { FragmentRefreshAction(this)() }
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            val text = event?.content
            binding.errorMessageHolder.isVisible = text != null
            if (text != null) {
                binding.errorMessageHolder.setLocalizedText(requireContext(), text)
                event.getContentIfNotHandled()?.let {
                    analyticsTracker.track(ActionEvent.PD_VALIDATION_ERROR_SHOWN, "error" to it.resolve(requireContext()))
                }
                // post waits until the new text is laid out, so lineCount reflects it. true is
                // passed when the message fits on one line.
                binding.errorMessageHolder.post { ErrorPaddingUpdater(this)(binding.errorMessageHolder.lineCount <= 1) }
            }
        }
        viewModel.continueEnabled.observe(viewLifecycleOwner) { binding.pdsConfirm.isEnabled = it }

        // Reset reloads the suggested distribution in place of the user's edits.
        binding.changesResetButton.setOnClickListener { viewModel.loadSuggestedPd() }
        binding.pdsConfirm.setOnClickListener { onConfirmClick() }
    }

    /** As on the type selection screen: ungated sessions return to the start screen. */
    private fun onCloseClick() {
        // Ungated sessions pop back to the start screen; otherwise the screen navigates with "x"
        // after hiding the keyboard.
        if (isNotGated(config)) {
            (requireActivity() as BelsaroMainActivity).popToStartScreen()
        } else {
            hideKeyboardAndNavigate("x")
        }
    }

    /** Rebuilds the list from the view model's current rows and cards. */
    fun refresh() {
        // A new adapter is built on every refresh from the view model's current lists. The view's
        // lifecycleScope ties the adapter's coroutine work to the view.
        binding.bankInputList.adapter = PayDistributionEditListAdapter(
            viewLifecycleOwner.lifecycleScope,
            viewModel.cardItems,
            viewModel.activeItems,
            viewModel.items,
            scales,
            true,
            this,
        )
    }

    /** Fades the error message in over [duration] ms. */
    fun animateError(duration: Long) {
        // Alpha is reset to 0 first, so the fade always starts from invisible, even when the
        // message is already showing.
        binding.errorMessageHolder.alpha = 0f
        binding.errorMessageHolder.animate().alpha(1f).setDuration(duration).start()
    }

    /** Reports a remove/restore/primary action on an allocation. */
    fun performAction(account: PayDistributionAccountType, action: PayDistributionEditAction) {
        // Every row action marks the distribution as changed.
        viewModel.hasChanges = true
        analyticsTracker.track(ActionEvent.PD_ACTION_ITEM_CLICKED, "accountType" to account.raw, "action" to action.raw)
    }

    private fun onConfirmClick() {
        analyticsTracker.track(ActionEvent.PD_CONFIRM_CLICKED)
        // splitMode must hold a value here or the !! throws. Its one encoded type is applied to
        // every bank allocation.
        val type = viewModel.splitMode.value!!.encoded
        val allocations = viewModel.activeItems.map {
            // The primary row sends "remainder" instead of its value. For example, primary row A
            // and row B holding "100" become A → "remainder" and B → "100".
            DdsSubmitRequest.BankAllocation(it.allocation.id, type, if (it.primary) "remainder" else it.value)
        }
        // Cards flagged as removed are left out of the request.
        val cards = viewModel.allocations.filterNot { it.removalDetails.isRemoved }.map { DdsSubmitRequest.Card(it.id) }
        appState.distributionType = viewModel.flowType
        // An empty card list goes out as null. config.ddsConfig!! throws when the session has no
        // ddsConfig.
        globalViewModel.submitPayDistribution(
            DdsSubmitRequest(DdsSubmitRequest.Update(config.ddsConfig!!, allocations, cards.ifEmpty { null })),
        )
        // Navigation happens right after the submit call, without waiting for its result. The
        // connecting screen receives CancelledState.INSTANCE under "LinkItemConnectingConfig".
        findNavController().navigateSlideInFromRight(
            R.id.linkItemConnectingFragment,
            bundleOf("LinkItemConnectingConfig" to ConnectingState.CancelledState.INSTANCE),
        )
    }

    // PayDistributionEditListAdapter.Listener

    /** Cards are added by the partner, not on this screen. */
    override fun onAddCardClick() = Unit

    /** The remove button of a bank row. */
    override fun onBankNameChanged(name: String) {
        // The state is refreshed before the remainder is validated, so validation sees the row as
        // removed.
        findBankItemById(name, viewModel.cardItems).removed = true
        viewModel.refreshState()
        viewModel.validateRemainder()
        performAction(PayDistributionAccountType.BANK_ACCOUNT, PayDistributionEditAction.REMOVE)
    }

    /** The restore button of a removed bank row. */
    override fun onBankOptionClick(itemId: String) {
        // The row is flagged as restored as well as no longer removed.
        findBankItemById(itemId, viewModel.cardItems).apply {
            removed = false
            restored = true
        }
        viewModel.refreshState()
        viewModel.validateRemainder()
        performAction(PayDistributionAccountType.BANK_ACCOUNT, PayDistributionEditAction.RESTORE)
    }

    /** The row's watcher passes the new raw value first, then the allocation id. */
    override fun onCardNameChanged(value: String, itemId: String) {
        val item = findBankItemById(itemId, viewModel.cardItems)
        // The value is stored, then validated for the current mode. Only the confirm state is
        // updated here; the remainder check waits for onInputFocusLost.
        item.value = value
        item.validate(viewModel.isAmountMode)
        viewModel.updateContinueEnabled()
    }

    override fun onCardOptionClick(action: PayDistributionEditListAdapter.CardActionContext) {
        // The click is tracked before the chosen action runs.
        analyticsTracker.track(ActionEvent.OPEN_ALLOCATION_ACTIONS_CLICKED, "accountType" to PayDistributionAccountType.CARD.raw)
        when (action.action) {
            PayDistributionViewModel.CardItem.OptionAction.EditAction -> RemoveCardAction(this, action.id)()
            PayDistributionViewModel.CardItem.OptionAction.RemoveAction -> RestoreCardAction(this, action.id)()
        }
    }

    /**
     * Amount edits arrive through onCardNameChanged instead.
     */
    override fun onAmountChanged(text: String) = Unit

    /** The remainder rules are checked once the user leaves a field. */
    override fun onInputFocusLost() {
        // The remainder is validated before the confirm state is recomputed, so the button
        // reflects the new result.
        viewModel.validateRemainder()
        viewModel.updateContinueEnabled()
    }

    /**
     * No-op.
     */
    override fun onAllocationRefreshed(itemId: String) = Unit
}
