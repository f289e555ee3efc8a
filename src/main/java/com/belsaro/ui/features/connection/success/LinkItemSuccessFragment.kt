/*
 * Shows the screen that confirms a linked item was connected. It also decides whether the user may
 * go back to search or must finish. The title and subtitle come from the success view model's
 * state. The button labels and the back-to-search rule come from the injected session and the app
 * state. Activity-scoped view models share search and error state with other screens. The search
 * state is reset once setup finishes. Any exception during setup is reported rather than thrown.
 */
package com.belsaro.ui.features.connection.success

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.onViewResumed
import com.belsaro.databinding.ArgFragmentLinkItemSuccessBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LinkItemSuccessFragment :
    BaseFragment(R.layout.arg_fragment_link_item_success),
    Validatable,
    BelsaroComponent {

    private val binding by viewBinding(ArgFragmentLinkItemSuccessBinding::bind)

    /**
     * Scoping these view models to the activity gives this fragment the same instances that other
     * fragments in the activity use.
     */
    private val globalViewModel: AppViewModel by viewModel(ownerProducer = { requireActivity() })
    private val searchViewModel: SearchViewModel by viewModel(ownerProducer = { requireActivity() })

    internal val successViewModel: ConnectionSuccessViewModel by viewModel(ownerProducer = { requireActivity() })

    private val analyticsHelper: ConnectionEventReporter by inject()
    private val analyticsLogger: LinkEventTracker by inject()
    internal val navController by lazyErrorHandler(R.id.linkItemSuccessFragment)
    private val session: LinkSession by inject()
    private val uiState by inject<AppState>()

    private fun updateActions() {
        // A non-null exitButtonTitle replaces the default "done" label.
        val actionText = session.exitButtonTitle ?: getString(
            R.string.arg_general_action_done
        )
        binding.doneButton.text = actionText
        binding.connectMoreAccountsButton.text = session.backToSearchButtonTitle
        binding.connectMoreAccountsButton.setOnClickListener { onReturnToSearchClicked(this, it) }
        binding.doneButton.setOnClickListener { onFooterButtonClicked(this, it) }

        // A missing response or flag counts as true. The button is hidden when the flag is false,
        // when isNotGated fails, or while syncing.
        val shouldShowBackToSearchButton = session.accountResponse?.body?.showBackToSearchButton ?: true

        if (!shouldShowBackToSearchButton || !isNotGated(session) || uiState.isSyncing) {
            binding.connectMoreAccountsButton.isGone = true
        }
    }

    override fun isValid(): Boolean {
        // The same rule as in updateActions. It returns false, without navigating, exactly when
        // the back-to-search button stays visible. For example, a null response, an ungated
        // session and no sync give false.
        val shouldShowBackToSearchButton = session.accountResponse?.body?.showBackToSearchButton ?: true

        return if (shouldShowBackToSearchButton && isNotGated(session) && !uiState.isSyncing) {
            false
        } else {
            // Any other case counts as a finished flow. It navigates with "x" before returning
            // true.
            hideKeyboardAndNavigate("x")
            true
        }
    }

    override fun onResume() {
        super.onResume()
        view?.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            updateActions()

            // The inner try means a failure to observe app state is reported while the error and
            // success observers below still get registered.
            try {
                uiState.stateLiveData.observe(viewLifecycleOwner, LinkItemSuccessStateAction(this))
            } catch (e: Exception) {
                reportException(e)
            }
            globalViewModel.errorLiveData.observe(viewLifecycleOwner, LinkItemSuccessResultHandler(this))
            // The item name is formatted into the title resource. The subtitle is hidden when
            // there is no message. Success is reported on each emission, including the last value
            // LiveData delivers again after the view is recreated.
            successViewModel.state.observe(viewLifecycleOwner) { data ->
                binding.successTitleTextView.text = getString(data.titleTextResId, data.linkItemName)
                if (data.messageTextResId != null) {
                    binding.successSubtitleTextView.text = getString(data.messageTextResId)
                    binding.successSubtitleTextView.isVisible = true
                } else {
                    binding.successSubtitleTextView.isVisible = false
                }
                analyticsHelper.reportConnectionSuccess(forPayDistribution = false)
            }

            searchViewModel.reset()
        } catch (e: Exception) {
            reportException(e)
        }
    }

    companion object {
        private fun onReturnToSearchClicked(fragment: LinkItemSuccessFragment, view: View) {
            // The order is: track the click, reset only for deep-link searches, emit the clear
            // event, then go back through the activity's dispatcher.
            fragment.analyticsLogger.eventSender.track(
                ActionEvent.RETURN_TO_SEARCH_CLICKED,
                emptyMap()
            )
            // Reset the search results when the search was opened from a deep link.
            if (fragment.session.accountResponse?.body?.searchFromDeepLink == true) {
                fragment.searchViewModel.reset()
            }
            fragment.searchViewModel.emitClearEvent()
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        private fun onFooterButtonClicked(fragment: LinkItemSuccessFragment, view: View) {
            // The footer button always navigates with "footer_button", whatever the session flags
            // are.
            fragment.hideKeyboardAndNavigate("footer_button")
        }
    }
}
