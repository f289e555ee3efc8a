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
import com.belsaro.ui.global.GlobalNavigator
import com.belsaro.ui.global.destinationDependencies
import com.belsaro.ui.global.globalNavigatorDependencies
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.model.DocUploadForm
import com.belsaro.ui.navigateToDestination
import com.belsaro.ui.navigateToDestinationConfig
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

internal class SelectPayrollProviderFragment : BaseFragment(
    R.layout.arg_fragment_select_payroll_provider,
), BelsaroComponent, Validatable {
    private val binding by viewBinding(ArgFragmentSelectPayrollProviderBinding::bind)

    internal val viewModel: PayrollProvidersViewModel by viewModel()

    // This is bound to activity scope.
    private val searchViewModel: SearchViewModel by activityViewModel()

    private val formsViewModel: FormViewModel by activityViewModel()

    private val analyticsHub: ConnectionEventReporter by inject()
    private val analyticsTracker: LinkEventTracker by inject()
    private val destinationDependency by destinationDependencies(R.id.selectPayrollProviderFragment)
    private val analyticsRepository: AnalyticsTracker by inject()

    private val sessionManager: LinkSession by inject()
    internal val stateStore: AppState by inject()
    private val globalNavigator: GlobalNavigator by globalNavigatorDependencies()

    private lateinit var payrollProviderAdapter: PayrollProviderAdapter
    private lateinit var payrollProviderHeaderAdapter: OtherPayrollProviderAdapter
    private lateinit var payrollProviderFooterAdapter: PayrollProvidersAdapter
    private lateinit var payrollProvidersRecyclerView: RecyclerView
    private lateinit var searchEditText: BelsaroEditText

    /**
     * This is evaluated once on first use, so later changes to sessionManager.hasLoaded do not
     * switch between back and close for this fragment.
     */
    private val backOrCloseAction by lazy {
        NavigationAction.getAppropriateAction(
            isFirstContentAfterLogin = sessionManager.hasLoaded,
        )
    }

    private val config by lazy {
        val arguments = requireArguments()
        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // call with a safe cast. Either way a missing or wrongly typed argument becomes null, and
        // checkNotNull then throws IllegalStateException. Every navigation here must therefore
        // pass this key.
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

        payrollProviderHeaderAdapter = OtherPayrollProviderAdapter(::onOtherClicked)
        payrollProviderAdapter = PayrollProviderAdapter(::onProviderSelected)
        payrollProviderFooterAdapter = PayrollProvidersAdapter(
            ::notFoundClicked,
            ::onSearchAllClicked,
        )
        // Row order is fixed: the "other" header comes first, then the providers, then the footer
        // with the not-found and search-all actions.
        val concatAdapter = ConcatAdapter(payrollProviderHeaderAdapter, payrollProviderAdapter, payrollProviderFooterAdapter)
        payrollProvidersRecyclerView = binding.payrollProvidersRecyclerView
        payrollProvidersRecyclerView.adapter = concatAdapter

        // This must run after payrollProvidersRecyclerView is assigned above, because
        // setupSearchField adds a scroll listener to it and an unassigned lateinit would throw.
        setupSearchField()

        viewModel.providerList.observe(viewLifecycleOwner, ::setAdapterList)
        viewModel.headerState.observe(viewLifecycleOwner, ::setTitle)
        viewModel.openDialog.observe(viewLifecycleOwner, ::navigateToErrorDialog)
        viewModel.providerConsent.observe(viewLifecycleOwner, ::showProviderConsentDialog)
        viewModel.navigationEvent.observe(viewLifecycleOwner, ::navigateToDesiredDestination)

        analyticsHub.trackScreen(event = ScreenEvent.PAYROLL_PROVIDERS)

        val binding = binding
        viewModel.header.observe(viewLifecycleOwner, binding::setHeaderViews)

        // The title prefers the scanner-less item's partner name, then the account title, then an
        // empty string.
        viewModel.showDefaultProviderList(
            config.scannerlessItem?.partnerName
                ?: sessionManager.accountResponse?.body?.title.orEmpty(),
            config.isSubtitleVisible,
        )

        viewModel.setOtherItem(
            icon = if (config.isDocUpload) {
                R.drawable.arg_ic_payroll_provider_doc_upload
            } else {
                R.drawable.arg_ic_cannot_find_item
            },
            uiText = UiText.RawText(
                sessionManager.accountResponse?.body?.docUploadLinkItem.orEmpty(),
            ),
        )

        searchViewModel.isShowingProviderList = true
        // The load is launched in SearchViewModel's activity-scoped coroutine scope, so it keeps
        // running if this fragment's view is destroyed.
        searchViewModel.viewModelScope.launch {
            searchViewModel.loadProviderList()
        }
    }

    /**
     * Validation here only navigates back or closes, according to backOrCloseAction, and always
     * reports valid.
     */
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
                    // A standalone provider without a logo URL gets a placeholder circle instead
                    // of a remote logo.
                    if (it.isStandaloneProvider && it.logoUrl == null) {
                        setCircleResource(R.drawable.arg_ic_link_item_no_integration)
                    } else {
                        bindLogo(LinkItemIcon(it.logoUrl, it.partnerName))
                    }
                }
            }

            // Back and close both go through the activity's back dispatcher, so registered back
            // callbacks run just as for the system back button.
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

        searchEditText.addTextChangedListener(
            SearchTextWatcher(
                clearButton,
                fragment = this,
            ),
        )
        payrollProvidersRecyclerView.addOnScrollListener(
            HideKeyboardOnScrollListener(view, searchEditText),
        )

        clearButton.setOnClickListener {
            searchEditText.text?.clear()
        }
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun notFoundClicked() {
        if (config.isDocUpload) {
            analyticsTracker.trackEvent(event = ActionEvent.PAYROLL_PROVIDER_NOT_FOUND_CTA_CLICKED)
            // This stays null when no scanner-less item is set, and resolveDestination then
            // receives null.
            var formConfig: DocUploadForm? = null
            config.scannerlessItem?.let {
                formConfig = DocUploadForm(
                    institutionTitle = sessionManager.institutionName,
                    linkItemId = config.templateId,
                )
            }
            findNavController().navigateToDestinationConfig(
                config = globalNavigator.resolveDestination(formConfig),
            )
        } else {
            analyticsTracker.trackEvent(event = ActionEvent.PAYROLL_PROVIDER_NOT_FOUND_CTA_CLICKED)
            formsViewModel.startForm(
                isBuildingForm = false,
                link = sessionManager.accountResponse?.internal?.forms?.formLinkItem.orEmpty(),
                templateId = config.templateId,
            )
            findNavController().navigateToDestination(destinationId = R.id.formFragment)
        }
    }

}
