/*
 * Shows the choice between a percent-of-pay and a specific-amount allocation for pay distribution.
 * onCreate reads the account's `dds.suggested` from the shared AppState and hands it to
 * AllocationTypeViewModel, which publishes the title state. onViewCreated sets up the close
 * button, the partner and client logos, the title observer and the two choice buttons. Each choice
 * logs an analytics event, then opens payDistributionEditFragment with `isAmount` set for its mode
 * and `fromTypeSelection` set to true.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.belsaro.BelsaroMainActivity
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.databinding.ArgFragmentPayAllocationTypeSelectionBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.global.AppState
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.bindPartnerLogo
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lets the user choose the pay distribution allocation type:
 * percent of pay or a specific amount.
 */
internal class PayDistributionAllocationTypeSelectionFragment :
    BaseFragment(R.layout.arg_fragment_pay_allocation_type_selection),
    Validatable,
    BelsaroComponent {

    private val viewModel: AllocationTypeViewModel by viewModel()

    private val binding by viewBinding(ArgFragmentPayAllocationTypeSelectionBinding::bind)

    private val analytics: ConnectionEventReporter by inject()
    private val analyticsTracker: LinkEventTracker by inject()

    private val config: LinkSession by inject()
    private val globalViewModel: AppState by inject()

    private fun setupCloseButton() {
        binding.navigationBar.setCloseButtonClickListener { onCloseClick(it) }
    }

    /**
     * Navigates to `PayDistributionEditFragment` in percent mode.
     */
    private fun onPercentOfClick(view: View) {
        analyticsTracker.captureEvent(
            ActionEvent.ALLOCATION_TYPE_SELECTED,
            mapOf(
                "allocationType" to "percent"
            ),
        )
        // The `isAmount` flag is all that sets the edit screen's mode, so the two handlers differ
        // only in that flag and in the analytics value.
        this.findNavController()
            .navigateSlideInFromRight(
                destination = R.id.payDistributionEditFragment,
                args = bundleOf(
                    "isAmount" to false,
                    "fromTypeSelection" to true
                ),
            )
    }

    /**
     * Navigates to `PayDistributionEditFragment` in amount mode.
     */
    private fun onSpecificAmountClick(view: View) {
        analyticsTracker.captureEvent(
            ActionEvent.ALLOCATION_TYPE_SELECTED,
            mapOf(
                "allocationType" to "amount"
            ),
        )
        this.findNavController()
            .navigateSlideInFromRight(
                destination = R.id.payDistributionEditFragment,
                args = bundleOf(
                    "isAmount" to true,
                    "fromTypeSelection" to true
                ),
            )
    }

    /**
     * Close click handler.
     */
    private fun onCloseClick(view: View) {
        // The `isNotGated(config)` result chooses between popping the activity back to its start
        // screen and calling hideKeyboardAndNavigate with "x".
        if (isNotGated(config)) {
            (requireActivity() as BelsaroMainActivity).popToStartScreen()
        } else {
            // Any other activity than BelsaroMainActivity would make the cast in the first branch
            // throw, but this branch does not cast.
            hideKeyboardAndNavigate("x")
        }
    }

    // Validatable impl

    override fun isValid(): Boolean {
        (requireActivity() as BelsaroMainActivity).popToStartScreen()
        // The call above pops to the start screen as a side effect, and the method always reports
        // the screen as valid.
        return true
    }

    // Lifecycle impl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the account value, its `dds` or its `suggested` entry is null, error() throws
        // IllegalStateException and the fragment fails during creation.
        val suggested = globalViewModel
            .account
            .value
            ?.dds
            ?.suggested
            ?: error("Account's `dds.suggested` is required for `PayDistributionAllocationTypeSelectionFragment`")
        // Running this in onCreate sets uiState before onViewCreated attaches its observer, so
        // that observer receives the title right away.
        viewModel.init(suggested)
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips hiding the keyboard when there is no view.
        view?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
        globalViewModel.stateLiveData.observe(viewLifecycleOwner) {
            // A null state is ignored, so the partner logo keeps whatever it last showed.
            it?.let { bindPartnerLogo(binding.linkItemLogo, it.dataPartner) }
        }

        // bind logo
        val accountType = config.clientLogoUrl
        // A null clientLogoUrl shows the placeholder drawable; otherwise the URL and companyName
        // are bound as a LinkItemIcon.
        if (accountType != null) {
            binding.clientLogo.bindLogo(LinkItemIcon(accountType, config.companyName))
        } else {
            binding.clientLogo.setImageResource(R.drawable.arg_client_placeholder)
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            binding.titleLabel.setLocalizedText(requireContext(), it.titleText)
        }

        binding.percentOfButton.setOnClickListener { onPercentOfClick(it) }
        binding.specificAmountButton.setOnClickListener { onSpecificAmountClick(it) }
        // The screen view goes to captureScreen with an empty property map, and a separate named
        // "opened" event goes to trackEvent.
        analytics.captureScreen(ScreenEvent.ALLOCATION_TYPE_SELECTION, mapOf())
        analytics.trackEvent("allocation type selection - opened")
    }
}
