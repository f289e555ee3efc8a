/*
 * Shows the screen after a form or document submission succeeds, with a title from the form
 * schema, a done button and an optional button back to search. Its services come from Koin
 * injection, and the form and search view models are activity-scoped, so other screens in the same
 * activity share them. The back-to-search condition is built the same way in bindViews and
 * isValid. onViewCreated fills the views, sends form error events to an observer, tracks the
 * success screen and resets search state.
 */
package com.belsaro.ui.features.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.databinding.ArgFragmentFormSuccessBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.LinkSession
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.utils.FragmentHelpers
import com.belsaro.ui.utils.FragmentViewBindings
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.Validatable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class FormSuccessFragment :
    BaseFragment(),
    Validatable,
    BelsaroComponent {

    private val navigationAnalytics: LinkEventTracker by inject()

    private val submissionAnalytics: ConnectionEventReporter by inject()

    private val session: LinkSession by inject()

    private val featureFlags: AppState by inject()
    
    /**
     * Activity scope means formSchema and isNewFlow hold whatever the earlier form screens put
     * there.
     */
    private val formViewModel: FormViewModel by activityViewModel()
    private val searchViewModel: SearchViewModel by activityViewModel()

    internal val errorHandler by lazyErrorHandler(R.id.formSuccessFragment)

    private val binding: ArgFragmentFormSuccessBinding by FragmentViewBindings.viewBinding(this, ArgFragmentFormSuccessBinding::bind)

    /**
     * Tracks first, then clears search, then pops back, so the clear event goes out before the
     * search screen returns.
     */
    private fun onReturnToSearchClicked(v: View) {
        navigationAnalytics.analytics.track(ActionEvent.RETURN_TO_SEARCH_CLICKED, mapOf())
        searchViewModel.emitClearEvent()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Read once on first use; a missing bundle or key counts as false.
     */
    private val isDocUploadInDeeplink by lazy {
        arguments?.getBoolean("IS_DOC_UPLOAD_IN_DEEPLINK_CONTEXT") ?: false
    }

    // Returns false while going back to search is allowed; otherwise hands "x" to the navigation helper and returns true.
    override fun isValid(): Boolean {
        // A missing account response, body or flag defaults to true, so only an explicit false
        // from the response turns this condition off.
        val modalButtonDisplayFlag = session.accountResponse?.body?.showBackToSearchButton ?: true

        return if (modalButtonDisplayFlag
                && isNotGated(session)
                && !isDocUploadInDeeplink
                && !featureFlags.isSyncing) {
            false
        } else {
            FragmentHelpers.hideKeyboardAndNavigate(this, "x")
            true
        }
    }

    private fun bindViews() = with(binding) {
        successTitleTextView.text = formViewModel.formSchema?.uiSchema?.successTitle ?: ""
        // Uses the done string resource when the session gives no exit title.
        doneButton.text = session.exitButtonTitle ?: getString(R.string.arg_general_action_done)
        doneButton.setOnClickListener(::onFooterButtonClicked)

        // The title is set even if the checks below hide the button.
        connectMoreAccountsButton.text = session.backToSearchButtonTitle
        connectMoreAccountsButton.setOnClickListener { onReturnToSearchClicked(it) }

        val modalButtonDisplayFlag = session.accountResponse?.body?.showBackToSearchButton ?: true

        // The button to go back to search is only shown when all these conditions hold.
        val closeSdkModal = modalButtonDisplayFlag
                && isNotGated(session)
                && !isDocUploadInDeeplink
                && !featureFlags.isSyncing

        // This code only ever hides the button and never makes it visible.
        if (!closeSdkModal) {
            connectMoreAccountsButton.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = try {
        inflater.inflate(R.layout.arg_fragment_form_success, container, false)
    } catch (ex: Exception) {
        reportException(ex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = try {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // Observing with viewLifecycleOwner stops events once this view is destroyed, and a new
        // observer is made each time the view is created.
        FormSuccessObserver(this@FormSuccessFragment).also { formSuccessObserver ->
            formViewModel.errorEvents.observe(viewLifecycleOwner) { event ->
                formSuccessObserver.invoke(event)
            }
        }

        // isNewFlow picks which success event is sent: the document one or the form one.
        if (formViewModel.isNewFlow) {
            submissionAnalytics.analytics.track(ScreenEvent.DOC_SUBMISSION_SUCCESS, mapOf())
        } else {
            submissionAnalytics.analytics.track(ScreenEvent.FORM_SUBMISSION_SUCCESS, mapOf())
        }
        // Runs on every view creation, so a recreated view resets search again.
        searchViewModel.reset()
    } catch (ex: Exception) {
        reportException(ex)
    }

    private fun onFooterButtonClicked(view: View) {
        // Passes "footer_button" here, while isValid passes "x".
        FragmentHelpers.hideKeyboardAndNavigate(this, "footer_button")
    }
}
