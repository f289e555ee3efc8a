/*
 * Shows a searchable list of payroll providers and routes the user onward when none fits.
 * onViewCreated builds the nav bar, joins a header, the provider list and a footer in one
 * ConcatAdapter, and wires the search field. It then hooks view model LiveData to small observer
 * classes that each receive this fragment and read its internal members. The screen's options come
 * from a serializable config argument. The "other provider" action either opens a doc-upload
 * destination or starts a form, depending on that config.
 */
package com.belsaro.ui.features.search.payrollproviders

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.databinding.ArgFragmentSelectPayrollProviderBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.BelsaroEditText
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.features.search.model.SelectPayrollProviderConfig
import com.belsaro.ui.features.search.payrollproviders.model.OtherPayrollProviderAdapter
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.SearchResultNavigator
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.global.lazyDependencies
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.model.DocUploadForm
import com.belsaro.ui.features.search.AccountSuggestionsLoader
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.navigateSlideRightOnly
import com.belsaro.ui.utils.HideKeyboardOnScrollListener
import com.belsaro.ui.utils.NavigationAction
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.setCircleResource
import com.belsaro.ui.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Validatable is met by isValid, which performs the back or close navigation itself and so always
 * reports valid.
 */
internal class SelectPayrollProviderFragment : BaseFragment(
    R.layout.arg_fragment_select_payroll_provider,
), BelsaroComponent, Validatable {
    private val binding by viewBinding(ArgFragmentSelectPayrollProviderBinding::bind)

    internal val viewModel: PayrollProvidersViewModel by viewModel()

    // This is bound to activity scope.
    private val searchViewModel: SearchViewModel by activityViewModel()

    /**
     * This is activity-scoped, so a form started here keeps its state in a view model that other
     * fragments of the same activity can obtain.
     */
    internal val formsViewModel: FormViewModel by activityViewModel()

    /**
     * inject() without a delegate yields a Lazy, so this is read through .value, as in the screen
     * tracking call in onViewCreated.
     */
    internal val analyticsHub = inject<ConnectionEventReporter>()
    internal val analyticsTracker: LinkEventTracker by inject()
    internal val errorEventHandler = lazyErrorHandler(R.id.selectPayrollProviderFragment)
    internal val analyticsRepository = inject<AnalyticsTracker>()

    internal val sessionManager: LinkSession by inject()
    internal val stateStore: AppState by inject()
    internal val globalNavigator: SearchResultNavigator by lazyDependencies()

    /**
     * These five are assigned during onViewCreated, and touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var payrollProviderAdapter: PayrollProviderAdapter
    internal lateinit var payrollProviderHeaderAdapter: OtherPayrollProviderAdapter
    internal lateinit var payrollProviderFooterAdapter: PayrollProvidersAdapter
    internal lateinit var payrollProvidersRecyclerView: RecyclerView
    internal lateinit var searchEditText: BelsaroEditText

    /**
     * This is computed once from sessionManager.hasLoaded at first use, so the nav bar button and
     * isValid always act on the same choice.
     */
    private val backOrCloseAction by lazy {
        NavigationAction.getAppropriateAction(
            sessionManager.hasLoaded,
        )
    }

    /**
     * A missing or wrong-typed argument ends in an IllegalStateException from checkNotNull. The
     * first read is in setupNavigationBar, so the failure shows at view creation.
     */
    internal val config by lazy {
        val arguments = requireArguments()
        // From API 33 the typed overload is used. Below that, the untyped result is cast with as?,
        // which turns a value of another type into null.
        val value = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable("SelectPayrollProviderConfig", SelectPayrollProviderConfig::class.java)
        } else {
            arguments.getSerializable("SelectPayrollProviderConfig") as? SelectPayrollProviderConfig
        }
        checkNotNull(value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNavigationBar()

        payrollProviderHeaderAdapter = OtherPayrollProviderAdapter(OtherPayrollProviderOnClickReference(this))
        payrollProviderAdapter = PayrollProviderAdapter(PayrollProviderSelectLambda(this))
        payrollProviderFooterAdapter = PayrollProvidersAdapter(
            OtherPayrollProviderOnClickReference(this),
            SearchAllPayrollProvidersOnClickReference(this),
        )
        val concatAdapter = ConcatAdapter(payrollProviderHeaderAdapter, payrollProviderAdapter, payrollProviderFooterAdapter)
        payrollProvidersRecyclerView = binding.payrollProvidersRecyclerView
        payrollProvidersRecyclerView.adapter = concatAdapter

        // This must follow the recycler view assignment above, because setupSearchField adds a
        // scroll listener to payrollProvidersRecyclerView.
        setupSearchField()

        // These observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and rebound on the next onViewCreated without duplicates.
        viewModel.providerItems.observe(viewLifecycleOwner, ProviderListSubmitter(this))
        viewModel.otherProviderItem.observe(viewLifecycleOwner, FooterItemUpdater(this))
        viewModel.errorEvents.observe(viewLifecycleOwner, ErrorEventForwarder(this))
        viewModel.staticItemsState.observe(viewLifecycleOwner, FooterVisibilityUpdater(this))
        viewModel.linkItemClick.observe(viewLifecycleOwner, SelectProviderClickHandler(this))

        analyticsHub.value.trackScreen(event = ScreenEvent.PAYROLL_PROVIDERS)

        val binding = binding
        viewModel.headerState.observe(viewLifecycleOwner, HeaderSubtitleBinder(binding.header))

        // The title falls back step by step: the scanner-less item's partner name, then the
        // account response title, then an empty string.
        viewModel.showDefaultProviderList(
            config.scannerlessItem?.partnerName
                ?: sessionManager.accountResponse?.body?.payrollProviderSelectionTitle.orEmpty(),
            config.isSubtitleVisible,
        )

        // Doc-upload configs get the upload icon and all others get the cannot-find icon. The
        // label comes from the account response, or is empty when that is absent.
        viewModel.setOtherItem(
            icon = if (config.isDocUpload) {
                R.drawable.arg_ic_payroll_provider_doc_upload
            } else {
                R.drawable.arg_ic_cannot_find_item
            },
            uiText = UiText.RawText(
                sessionManager.accountResponse?.body?.otherPayrollProviderTitle.orEmpty(),
            ),
        )

        // The loader runs in searchViewModel's scope, so it ends when that activity-scoped view
        // model is cleared, not when this view goes away.
        searchViewModel.isPaused = true
        searchViewModel.viewModelScope.launch {
            AccountSuggestionsLoader(searchViewModel).load()
        }
    }

    override fun isValid(): Boolean {
        when (backOrCloseAction) {
            NavigationAction.BACK -> findNavController().popBackStack()
            NavigationAction.CLOSE -> hideKeyboardAndNavigate("x")
            else -> Unit
        }
        return true
    }

    private fun setupNavigationBar() {
        binding.navigationBar.apply {
            // Set logo of selected Workflow (scanner-less items only)
            config.scannerlessItem?.let {
                navBarLinkItemLogoView.isVisible = true
                navBarLinkItemLogoView.apply {
                    // A standalone provider with no logo URL gets a placeholder circle. Every
                    // other case binds the URL, which may be null, together with the partner name.
                    if (it.isStandaloneProvider && it.logoUrl == null) {
                        setCircleResource(R.drawable.arg_ic_link_item_no_integration)
                    } else {
                        bindLogo(LinkItemIcon(it.logoUrl, it.partnerName))
                    }
                }
            }

            // Back and close both defer to the activity's back dispatcher, so they behave like the
            // system back gesture.
            val clickListener = View.OnClickListener { navigateBack() }

            when (backOrCloseAction) {
                NavigationAction.BACK -> {
                    setBackButtonClickListener(clickListener)
                }

                NavigationAction.CLOSE -> {
                    setCloseButtonClickListener(clickListener)
                }

                else -> Unit
            }
        }
    }

    private fun setupSearchField() {
        searchEditText = binding.searchProvidersEditText
        val clearButton = binding.clearSearchImageButton

        // The watcher receives the fragment so it can call viewModel and read stateStore on each
        // edit.
        searchEditText.addTextChangedListener(
            SearchTextWatcher(
                clearButton,
                fragment = this,
            ),
        )
        payrollProvidersRecyclerView.addOnScrollListener(
            HideKeyboardOnScrollListener(view, searchEditText),
        )

        // Clearing the Editable fires the watcher, which hides this button and reruns the search
        // with the empty text.
        clearButton.setOnClickListener {
            searchEditText.text?.clear()
        }
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Both branches log the same not-found event, and only the destination differs by
     * config.isDocUpload.
     */
    internal fun otherPayrollProviderOnClick() {
        if (config.isDocUpload) {
            analyticsTracker.trackEvent(event = ActionEvent.PAYROLL_PROVIDER_NOT_FOUND_CTA_CLICKED)
            var formConfig: DocUploadForm? = null
            // A DocUploadForm is built only for scanner-less configs; otherwise resolveDestination
            // receives null.
            config.scannerlessItem?.let {
                formConfig = DocUploadForm(
                    linkItemId = sessionManager.docUploadLinkItemId,
                    templateId = config.templateId,
                )
            }
            findNavController().navigateSlideRightOnly(
                globalNavigator.resolveDestination(formConfig), null,
            )
        } else {
            analyticsTracker.trackEvent(event = ActionEvent.PAYROLL_PROVIDER_NOT_FOUND_CTA_CLICKED)
            // The form is started in the activity-scoped view model before navigating. It uses the
            // account's form link item id, or an empty string when that is absent.
            formsViewModel.startForm(
                isNewFlow = false,
                linkItemId = sessionManager.accountResponse?.internal?.forms?.formLinkItem.orEmpty(),
                templateId = config.templateId,
            )
            findNavController().navigateSlideInFromRight(R.id.formFragment, null)
        }
    }

}
