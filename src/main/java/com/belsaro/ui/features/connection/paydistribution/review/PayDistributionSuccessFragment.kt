/*
 * Shows the result screen after a pay distribution connection, for full or partial success.
 * onViewCreated wires the done and close buttons, observes the shared app state and error streams,
 * picks the client logo, and observes the view model's uiState. Each uiState emission is drawn by
 * renderState and reported to analytics. The connect-more-accounts button and isValid both depend
 * on the same session flag, the gate check and globalState.isSyncing.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.belsaro.BelsaroMainActivity
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.common.extensions.makeVisibleAndApply
import com.belsaro.common.extensions.resolveText
import com.belsaro.common.extensions.setClickableParts
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.databinding.ArgFragmentPayDistributionSuccessBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.utils.FragmentHelpers
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PayDistributionSuccessFragment :
  BaseFragment(R.layout.arg_fragment_pay_distribution_success),
  Validatable,
  BelsaroComponent {
  private val binding by viewBinding(ArgFragmentPayDistributionSuccessBinding::bind)
  private val globalViewModel by activityViewModel<AppViewModel>()
  private val searchViewModel by activityViewModel<SearchViewModel>()
  internal val payDistributionViewModel by viewModel<PayDistributionSuccessViewModel>()

  private val payDistributionAnalytics by inject<ConnectionEventReporter>()
  private val analytics by inject<LinkEventTracker>()

  internal val navController by lazyErrorHandler(R.id.payDistributionSuccessFragment)
  internal val belsaroSession by inject<LinkSession>()
  internal val globalState by inject<AppState>()

  // When returning to search is not possible, navigates away and reports the action as handled.
  override fun isValid(): Boolean {
    // A missing account response or body counts as true, so returning to search is allowed by
    // default.
    val overallBackgroundChoice =
      belsaroSession.accountResponse
        ?.body
        ?.let {
          it.showBackToSearchButton
        } ?: true
    val allowsReturnToSearch =
      overallBackgroundChoice &&
        isNotGated(belsaroSession)
    val isStillSyncing = globalState.isSyncing
    // Example: flag true, not gated and not syncing give allowsReturnToSearch true and isEnabled
    // false, so nothing navigates. A syncing session makes isEnabled true even when return is
    // allowed.
    val isEnabled = !allowsReturnToSearch || isStillSyncing
    if (isEnabled) FragmentHelpers.hideKeyboardAndNavigate(this, "x")
    return isEnabled
  }

  override fun onResume() {
    super.onResume()
    // view is nullable here, and the ?. call does nothing when the fragment has no view.
    view?.hideKeyboard()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    // An exception during setup is reported instead of thrown. The steps after the failing one are
    // skipped, but the screen stays shown.
    try {
      super.onViewCreated(view, savedInstanceState)

      setupDoneButton()

      // The inner try stops a failure in observing stateLiveData from skipping the error observer,
      // the logo, the close button and the uiState setup below.
      try {
        globalState.stateLiveData.observe(
          viewLifecycleOwner,
          SuccessStateMapper(this),
        )
      } catch (e: Exception) {
        reportException(e)
      }

      globalViewModel.errorLiveData.observe(
        viewLifecycleOwner,
        ErrorMessageHandler(this),
      )

      val clientTypeName = belsaroSession.clientLogoUrl

      // Without a logo URL, a bundled placeholder image is shown instead.
      if (clientTypeName != null) {
        binding.clientLogo.bindLogo(
          LinkItemIcon(clientTypeName, belsaroSession.companyName),
        )
      } else {
        binding.clientLogo.setImageResource(R.drawable.arg_client_placeholder)
      }

      setupCloseButton()

      payDistributionViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
        renderState(uiState)

        // Reads the current user value once per emission. A null user passes null status and error
        // code to analytics.
        val userData = globalState.userLiveData.value

        // A partial error reports a screen-viewed event with its details; otherwise a pay
        // distribution connection success is reported. This runs on every uiState emission, so
        // repeated emissions report again.
        if (uiState.partialError != null) {
          payDistributionAnalytics.reportPdSuccessScreenViewed(
            payDistStatus = userData?.dds?.status?.string,
            payDistErrorCode = userData?.dds?.errorCode,
            errorTitle = requireContext().resolveText(uiState.partialError.successTitle),
            errorMessage = uiState.partialError.failureReason,
            cardsPdSuccess = uiState.partialError.isCardsPdSuccess,
          )
        } else {
          payDistributionAnalytics.reportConnectionSuccess(forPayDistribution = true)
        }
      }

      // Resets the activity-scoped search view model after all observers are registered.
      searchViewModel.reset()
    } catch (e: Exception) {
      reportException(e)
    }
  }

  private fun onCloseButtonClicked(view: View) {
    // Sessions that are not gated go back to the start screen. Gated sessions use the same
    // navigation as isValid.
    if (isNotGated(belsaroSession))
      // Requires the host activity to be BelsaroMainActivity, or the cast throws.
      requireActivity().let { (it as BelsaroMainActivity).popToStartScreen() }
    else
      FragmentHelpers.hideKeyboardAndNavigate(this, "x")
  }

  private fun onReturnToSearchClicked(view: View) {
    analytics.trackSuccessReturnToSearch()
    // Emits the clear event on the activity-scoped search view model, then goes back through the
    // activity's back-press dispatcher.
    searchViewModel.emitClearEvent()
    requireActivity().onBackPressedDispatcher.onBackPressed()
  }

  private fun setupDoneButton() {
    binding.run {
      // Falls back to the generic done label when exitButtonTitle is null.
      doneButton.text = belsaroSession.exitButtonTitle ?: getString(R.string.arg_general_action_done)
      doneButton.setOnClickListener(::onFooterButtonClicked)
    }
  }

  private fun setupCloseButton() {
    binding.navigationBar.setCloseButtonClickListener(::onCloseButtonClicked)
  }

  private fun renderState(state: PayDistributionSuccessUiState) {
    with(binding) {
      successTitleTextView.setLocalizedText(requireContext(), state.title)

      // A null message hides the subtitle instead of setting empty text.
      if (state.message != null) {
        successSubtitleTextView.setLocalizedText(requireContext(), state.message)
      } else {
        successSubtitleTextView.isVisible = false
      }

      iconView.setImageResource(state.iconResId)

      // With a partial error, shows the success and failure boxes plus a contact sentence whose
      // link part opens the error details for this state.
      state.partialError?.let { partialError ->
        partialSuccessBoxes.isVisible = true
        partialSuccessLabel.setLocalizedText(requireContext(), partialError.successTitle)
        partialFailureLabel.setLocalizedText(requireContext(), partialError.failureTitle)
        val contactPart = getString(R.string.arg_dds_partial_success_error_contact_link_part)
        // Joins the company-specific intro and the link text with one space. setClickableParts
        // then makes only contactPart clickable within that sentence.
        val contactDetails =
          listOf(
            getString(
              R.string.arg_dds_partial_success_error_contact_initial_part,
              belsaroSession.companyName,
            ),
            contactPart,
          ).joinToString(" ")

        partialSuccessContactDetailsLabel.makeVisibleAndApply {
          setClickableParts(
            text = contactDetails,
            parts =
              listOf(
                contactPart to ErrorDetailsNavigator(this@PayDistributionSuccessFragment, state),
              ),
          )
        }
      }

      // The connect-more button is configured only when there is no partial error. It is shown
      // only if the session flag (default true) allows it, the session is not gated and syncing
      // has stopped, which mirrors the checks in isValid.
      if (state.partialError == null) {
        connectMoreAccountsButton.isVisible =
          (belsaroSession.accountResponse?.body?.showBackToSearchButton ?: true) &&
          isNotGated(belsaroSession) &&
          !globalState.isSyncing
        connectMoreAccountsButton.text = belsaroSession.backToSearchButtonTitle
        connectMoreAccountsButton.setOnClickListener(::onReturnToSearchClicked)
      }
    }
  }

  private fun onFooterButtonClicked(view: View) {
    // Passes the "footer_button" tag, which differs from the "x" tag used by the close button and
    // isValid.
    FragmentHelpers.hideKeyboardAndNavigate(this, "footer_button")
  }
}
