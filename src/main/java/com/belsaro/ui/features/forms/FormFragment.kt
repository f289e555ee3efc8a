/*
 * Shows one page of a multi-page form held in an activity-scoped FormViewModel, rebuilding a list
 * of header, file, selection and text items for the current page and wiring the submit, back and
 * option-picker navigation. onViewCreated builds the views, applies any option chosen in the
 * picker screen, clears the picker state and then starts loading. Once the load state reports
 * loaded, it tracks analytics, shows either the editable or the already-submitted view, and
 * renders the page. Submitting validates the page: on the last page it submits and observes the
 * result; otherwise it advances the shared page index and opens a new instance of this same
 * destination, while going back lowers that index before popping.
 */
package com.belsaro.ui.features.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.databinding.ArgFragmentFormBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.extension.dp
import com.belsaro.ui.components.SpacingItemDecoration
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.navigateSlideRightOnly
import com.belsaro.ui.utils.NavigationAction
import com.belsaro.ui.utils.SafeGridLayoutManager
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.bindConsentText
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.onFirstLayout
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that shows a form page by page, either as a questionnaire or as a
 * document upload form, and submits it on the last page.
 *
 * If the loaded form was already filled, the "already filled" view is shown
 * instead of the editable form.
 */
internal class FormFragment : BaseFragment(), Validatable, BelsaroComponent {

    // properties -------------------------
    internal val binding: ArgFragmentFormBinding by viewBinding(ArgFragmentFormBinding::bind)
    private val searchViewModel: SearchViewModel by viewModel(ownerProducer = { requireActivity() })
    /**
     * Scoped to the activity so that every stacked page instance and the option picker screens
     * read and write the same form state and page index.
     */
    internal val viewModel: FormViewModel by viewModel(ownerProducer = { requireActivity() })
    private val commonViewModel: OptionPickerViewModel by viewModel(ownerProducer = { requireActivity() })
    internal val documentsOverviewErrorHandler by lazyErrorHandler(R.id.formFragment)
    private val pageAnalytics: ConnectionEventReporter by inject()
    internal val formAnalytics: LinkEventTracker by inject()
    private val appConfig: LinkSession by inject()
    private val globalViewModel: AppState by inject()

    /**
     * The 1-based page last sent to analytics by this instance; -1 means none yet, so the first
     * loaded page of an unsubmitted form is tracked.
     */
    private var lastTrackedPage = -1

    internal val isDocUploadDeepLink by lazy {
        // In a doc upload deep link context the user gets a CLOSE button instead of BACK
        arguments?.getBoolean("IS_DOC_UPLOAD_IN_DEEPLINK_CONTEXT") ?: false
    }

    /**
     * Decides which navigation bar button gets the listener and how isValid leaves the screen.
     */
    private val backAction by lazy {
        if (isDocUploadDeepLink) {
            NavigationAction.CLOSE
        } else {
            NavigationAction.BACK
        }
    }

    /**
     * Assigned in setupRecyclerView, which must run before anything calls renderForm.
     */
    internal lateinit var formAdapter: FormsAdapter

    // lifecycle --------------------------
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            return inflater.inflate(R.layout.arg_fragment_form, container, false)
        } catch (e: Exception) {
            reportException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // Both views stay hidden until observeLoadState knows whether the form was already
            // submitted.
            binding.contentView.visibility = View.GONE
            binding.alreadyFilledFormView.visibility = View.GONE
            setupNavigationBar()
            setupSubmitButton()
            setupRecyclerView()

            // A selection returned from the option picker is applied to the field matching its
            // listId; a null listId is passed as "".
            commonViewModel.selectedOption?.let { option ->
                viewModel.updateFormFieldSelectedOption(option.listId ?: "", option.id)
            }
            // reset the option picker view model
            commonViewModel.run {
                options = emptyList()
                selectedOption = null
                searchText = ""
                selectedKey = ""
                isFiltering = false
            }
            viewModel.errorEvents.observe(viewLifecycleOwner, FormStateObserver(this))
            observeViewModel()
            searchViewModel.reset()
            showConsentText()
        } catch (e: Exception) {
            reportException(e)
        }
    }

    private fun onSubmitClick(view: View) {
        requireActivity().window.decorView.clearFocus()
        this.view?.hideKeyboard()
        // Validate form fields before proceeding
        if (viewModel.validateForm()) {
            // isNextPage false means this is the last page, so the whole form is submitted.
            if (!viewModel.isNextPage) {
                viewModel.submitForm()?.observe(viewLifecycleOwner, FormResultObserver(this))
                // Filled values are sent only for the questionnaire flow; the doc upload flow
                // sends null.
                formAnalytics.trackSubmitClicked(
                    if (viewModel.isNewFlow) "doc_upload" else "questionnaire",
                    if (!viewModel.isNewFlow) viewModel.filledValues else null
                )
            } else {
                // next page
                viewModel.moveToNextPage()
                // Pushes this same destination with the same arguments; the new instance renders
                // the index just advanced in the shared view model.
                findNavController().navigateSlideRightOnly(R.id.formFragment, arguments)
            }
        } else {
            // On failed validation, the page is rebuilt from the view model's fields so that the
            // adapter binds them again.
            renderForm()
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * For BACK with pageIndex 2, the index becomes 1 before popping, which matches the instance
     * underneath; page 0 is never lowered, and CLOSE leaves the index as it is. Returns true after
     * navigating.
     */
    override fun isValid(): Boolean = try {
        // The previous page is the same destination, which renders the shared view model's page.
        if (backAction == NavigationAction.BACK && viewModel.pageIndex > 0) viewModel.pageIndex--
        when (backAction) {
            NavigationAction.BACK -> findNavController().popBackStack()
            NavigationAction.CLOSE -> hideKeyboardAndNavigate("x")
            else -> {
                // Not used in Form view
            }
        }
        true
    } catch (e: Exception) {
        reportException(e)
    }

    private fun observeViewModel() {
        // The account id comes from the first account whose item matches, then the user, then the
        // session; with no match, loadForm receives null.
        val link = globalViewModel.accountsLiveData.value?.firstOrNull { it.item == viewModel.linkItemId }
            ?: globalViewModel.userLiveData.value?.takeIf { it.item == viewModel.linkItemId }
            ?: globalViewModel.sessionLiveData.value?.takeIf { it.item == viewModel.linkItemId }

        viewModel.loadForm(link?.accountId)

        // While refreshing, the submit button shows loading and the root view intercepts touches.
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.submitButton.loading = it
            binding.root.interceptingTouchEvents = it
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { isLoaded ->
            observeLoadState(isLoaded)
        }

        // pendingStep is a string resource id; null clears the text and hides the error box.
        viewModel.pendingStep.observe(viewLifecycleOwner) { step ->
            binding.errorBox.run {
                text = step?.let { getString(it) } ?: ""
                visibility = if (step != null) View.VISIBLE else View.GONE
            }
        }

    }

    private fun renderForm() {

        // Title precedence: redirectUrl if set, then the title of the group at pageIndex, then the
        // JSON schema title, then "".
        val currentPageTitle = viewModel.redirectUrl ?: viewModel.formSchema?.uiSchema?.groups
            ?.map { it.title }?.get(viewModel.pageIndex)
            ?: (viewModel.formSchema?.jsonSchema?.title ?: "")

        // The description comes from the first group on every page.
        val currentPageDescription = viewModel.formSchema?.uiSchema?.groups
            ?.map { it.description }?.first() ?: ""

        val newFields = viewModel.currentPageFields

        with(formAdapter) {
            title = currentPageTitle
            description = currentPageDescription

            // The list is rebuilt from scratch: one header, then one item per field of the current
            // page.
            items.apply {
                clear()
                add(FormsAdapter.FormItem.HeaderItem)
                newFields.forEach { field ->
                    add(
                        if (field.value.fileUploadUi != null) {
                            // Checked before adding, so it refers to the previous item; with two
                            // file fields in a row, only the second is dependant, and the first
                            // never is because the header precedes it.
                            val dependant = items.lastOrNull() is FormsAdapter.FormItem.FileFieldItem
                            FormsAdapter.FormItem.FileFieldItem(field, dependant)
                        } else if (field.value.options.isNotEmpty()) {
                            FormsAdapter.FormItem.SelectionItem(field)
                        } else {
                            FormsAdapter.FormItem.TextInputItem(field)
                        })
                }
            }
            notifyDataSetChanged()
        }

        // The group's actionButtonTitle at pageIndex wins; otherwise, with 3 groups, index 1 gives
        // 3 > 2 and shows "next", and index 2 gives "submit".
        binding.submitButton.text =
            viewModel.formSchema?.uiSchema?.groups?.map { it.actionButtonTitle }
                ?.get(viewModel.pageIndex) ?: when {
                viewModel.formSchema?.uiSchema?.groups?.map { it.fields }?.let { it.size > viewModel.pageIndex + 1}== true -> {
                    getString(R.string.arg_forms_action_next_page)
                }
                else -> {
                    getString(R.string.arg_forms_action_submit)
                }
            }
    }


    private fun setupRecyclerView() {
        formAdapter = FormsAdapter(
            viewModel = viewModel,
            optionPickerViewModel = commonViewModel,
            handleSelectorClick = {
                findNavController().navigateSlideRightOnly(R.id.optionPickerFragment, null)
            },
            handleFilePickerClick = { isSingleFileUpload ->
                if (isSingleFileUpload) {
                    // A single-file upload opens the preview screen; otherwise the files list
                    // screen opens.
                    findNavController().navigateSlideRightOnly(R.id.formDocPreviewFragment, null)
                } else findNavController().navigateSlideRightOnly(R.id.formFilesFragment, null)
            })

        binding.fieldsRecyclerView.run {
            layoutManager = SafeGridLayoutManager(context)
            adapter = formAdapter
            addItemDecoration(SpacingItemDecoration(16.dp))
        }
    }

    private fun setupSubmitButton() {
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

    /**
     * Only the button that matches backAction gets the listener.
     */
    private fun setupNavigationBar() = with(binding.navigationBar) {
        val clickListener = View.OnClickListener { view ->
            onBackClick(view)
        }
        when (backAction) {
            NavigationAction.BACK -> setBackButtonClickListener(clickListener)

            NavigationAction.CLOSE -> setCloseButtonClickListener(clickListener)

            else -> {
                // Not used in Form view
            }
        }
    }

    // called by onViewCreated
    private fun showConsentText() {
        // Without a consent model, no consent text is bound and the first-layout action below is
        // skipped too.
        val consent =
            appConfig.accountResponse?.internal?.consent?.toConsentModel() ?: return

        // The doc-upload consent text is used for the new flow, the questionnaire text otherwise.
        bindConsentText(
            binding.consentTextView,
            if (viewModel.isNewFlow) with(consent) { _docUpload.applyPlaceholders() }
            else with(consent) { _questionnaire.applyPlaceholders() },
            consent
        )

        // only the questionnaire flow waits for the first layout
        if (!viewModel.isNewFlow) {
            // Runs with true once the first layout pass has happened.
            onFirstLayout { FormLoadingVisibilityAction(this)(true) }
        }
    }

    private fun observeLoadState(isFormLoaded: Boolean) {
        // A false load state is ignored; nothing is shown until loading finishes.
        if (!isFormLoaded) return

        // Track form page only when a new page is loaded
        val currentPage = viewModel.pageIndex + 1
        // For an already-submitted form, an "opened" event is sent on each load instead of page
        // tracking.
        if (viewModel.isFormAlreadySubmitted) {
            pageAnalytics.tracker.trackEvent("form status - opened")
        }else{
            // Prevents a repeat page event when the load state emits true again for the same page.
            if (lastTrackedPage != currentPage){
                pageAnalytics.trackFormPage(
                    viewModel.currentPageFields.keys,
                    currentPage,
                    if (viewModel.isNewFlow) "doc_upload" else "questionnaire"
                )
                lastTrackedPage = currentPage
            }
        }

        // The logo is bound only when readOnlyLogo is set, and it is hidden for submitted forms.
        viewModel.readOnlyLogo?.let {
            binding.logo.isVisible =
                !viewModel.isFormAlreadySubmitted
            binding.logo.bindLogo(it)
        }

        // Exactly one of the two views is visible, chosen by the submitted flag.
        binding.contentView.isVisible = !viewModel.isFormAlreadySubmitted
        binding.alreadyFilledFormView.isVisible = viewModel.isFormAlreadySubmitted
        binding.alreadyFilledDoneButton.setOnClickListener { findNavController().popBackStack() }
        // The page is rendered even for a submitted form, though its content view stays hidden.
        renderForm()
    }
}
