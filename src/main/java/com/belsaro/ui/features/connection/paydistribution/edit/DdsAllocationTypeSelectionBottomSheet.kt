/*
 * Shows a bottom sheet where the user picks amount-based or percent-based split mode for a pay
 * distribution. Each option is enabled only when the activity-shared view model's cached
 * suggestion holds allocations of that kind. Otherwise the option is dimmed and shows a
 * not-supported caption built from a name in the global app state. Picking an enabled option sets
 * splitModeData, calls loadSuggestedPd, logs an analytics event and closes the sheet. Every close
 * runs the dismiss callback held in the global state.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.databinding.ArgDdsAllocationTypeSelectionBottomSheetBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.features.connection.paydistribution.PayDistributionViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class DdsAllocationTypeSelectionBottomSheet :
  BaseBottomSheetFragment(),
  BelsaroComponent {

  private val binding: ArgDdsAllocationTypeSelectionBottomSheetBinding by viewBinding(
    ArgDdsAllocationTypeSelectionBottomSheetBinding::bind,
  )

  /**
   * Scoped to the activity, so the mode written here lands in the same instance that other screens
   * of this activity obtain.
   */
  private val viewModel: PayDistributionViewModel by activityViewModel()

  private val analyticsTracker: ConnectionEventReporter by inject()

  private val eventLogger: LinkEventTracker by inject()

  private val globalViewModel: AppState by inject()

  /**
   * Evaluated once on first use, so later changes to the global state are not picked up. A missing
   * state or partner puts null into the caption format arguments.
   */
  private val allocationTypeName: String? by lazy { globalViewModel.stateLiveData.value?.dataPartner?.partnerName }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.arg_dds_allocation_type_selection_bottom_sheet, container, false)

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    // Runs for every way the sheet closes, whether cancel, a selection or swiping it away. Nothing
    // happens when no callback is set.
    globalViewModel.errorMappingHolder.dismissCallback?.invoke()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    analyticsTracker.onViewAppear(ScreenEvent.ALLOCATION_TYPE_SELECTION)
    analyticsTracker.info(message = "allocation type selection - opened")

    // Cancel closes the sheet without changing the split mode or reloading.
    binding.cancelButton.setOnClickListener(::dismissOnClick)

    bindAmountOption()
    bindPercentOption()
  }

  private fun bindAmountOption() {
    // A null amount list marks this mode unsupported. The row then gets no click listener, so taps
    // on it do nothing.
    if (viewModel.cachedSuggestedPd.suggestedAmountAllocations != null) {
      binding.dollarClickable.setOnClickListener(::selectAmountType)
    } else {
      // Disabled allocation type
      binding.dollarArrow.visibility = View.GONE
      binding.dollarNotSupportedTitle.visibility = View.VISIBLE
      binding.dollarNotSupportedTitle.text = getString(
        R.string.arg_dds_settings_not_supported_allocation_type_title,
        allocationTypeName,
      )
      binding.dollarIcon.alpha = DISABLED_ALPHA
      binding.dollarTitle.alpha = DISABLED_ALPHA
    }
  }

  private fun bindPercentOption() {
    // Same rule as the amount option, checked independently, so both rows can be disabled at once
    // and leave only cancel.
    if (viewModel.cachedSuggestedPd.suggestedPercentAllocations != null) {
      binding.percentClickable.setOnClickListener(::selectPercentType)
    } else {
      // Disabled allocation type
      binding.percentArrow.visibility = View.GONE
      binding.percentNotSupportedTitle.visibility = View.VISIBLE
      binding.percentNotSupportedTitle.text = getString(
        R.string.arg_dds_settings_not_supported_allocation_type_title,
        allocationTypeName,
      )
      binding.percentIcon.alpha = DISABLED_ALPHA
      binding.percentTitle.alpha = DISABLED_ALPHA
    }
  }

  private fun selectPercentType(view: View) {
    val selectedSplitMode = PayDistributionViewModel.SplitMode.PERCENT
    // The mode is assigned before loadSuggestedPd is called, so the reload starts with the new
    // value already in place.
    viewModel.splitModeData.value = selectedSplitMode
    viewModel.loadSuggestedPd()
    eventLogger.trackEvent(
      ActionEvent.ALLOCATION_TYPE_SELECTED,
      mapOf(
        "allocationType" to if (selectedSplitMode != PayDistributionViewModel.SplitMode.AMOUNT) {
          "percent"
        } else {
          "amount"
        },
      ),
    )
    dismiss()
  }

  private fun selectAmountType(view: View) {
    val selectedSplitMode = PayDistributionViewModel.SplitMode.AMOUNT
    viewModel.splitModeData.value = selectedSplitMode
    viewModel.loadSuggestedPd()
    eventLogger.trackEvent(
      ActionEvent.ALLOCATION_TYPE_SELECTED,
      mapOf("allocationType" to "amount"),
    )
    dismiss()
  }

  private fun dismissOnClick(view: View) = dismiss()

  companion object {
    // Half opacity dims the icon and title of an unsupported option.
    private const val DISABLED_ALPHA = 0.5f
  }
}
