/*
 * Runs the search screen. When its view is created it clears state shared through activity-scoped
 * view models, starts loading account suggestions, registers LiveData observers, and then hands
 * the layout to one of three controllers. The controller is chosen by whether a grouping item ID
 * was passed in the arguments and by how many items the session config holds. Queries go through
 * debounceSearch, which keeps at most one updateTerm job alive; that job is cancelled in
 * onDestroyView. Item taps end in onSearchItemClick, which records the selection in the analytics
 * state, optionally reports it, and then opens the item, a DDS issue sheet, or the payroll
 * provider picker.
 */
package com.belsaro.ui.features.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.common.extensions.nullIfBlank
import com.belsaro.databinding.ArgFragmentSearchBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.LinkItemOptions
import com.belsaro.ui.components.OptionSelectListener
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.features.connection.authentication.login.LoginViewModel
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.search.model.DdsIssueScreenData
import com.belsaro.ui.features.search.model.SelectPayrollProviderConfig
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.SearchResultNavigator
import com.belsaro.ui.global.lazyDependencies
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.features.connection.paydistribution.edit.FunctionObserver as FunctionObserver1
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.navigateToLinkItem
import com.belsaro.ui.utils.SafeGridLayoutManager
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.showDdsIssueSheet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * As Validatable, isValid always leaves the screen. As OptionSelectListener, a picked option goes
 * through the normal item-click path with tracking switched off.
 */
internal class SearchFragment : BaseFragment(), Validatable, BelsaroComponent, OptionSelectListener {

    /**
     * Holds the single in-flight search. debounceSearch replaces it and onDestroyView cancels it.
     */
    private var searchJob: Job? = null
    /**
     * onSearchItemClick reads this as the prompt text for tracking, and a blank value is reported
     * as null.
     */
    internal var searchQuery: String? = null
    /**
     * These view models are scoped to the activity, so other screens of the same activity share
     * their state. That is why clearSearchState resets them on each view creation.
     */
    internal val viewModel: SearchViewModel by activityViewModel()
    private val globalViewModel: AppViewModel by activityViewModel()
    internal val formsViewModel: FormViewModel by activityViewModel()

    internal val binding: ArgFragmentSearchBinding by viewBinding(BindingFactory)

    internal val listFragment = lazyErrorHandler(R.id.listFragment)

    private val analyticsTracker: ConnectionEventReporter by inject()
    internal val searchAnalytics: LinkEventTracker by inject()
    private val analyticsState: AnalyticsTracker by inject()
    internal val config: LinkSession by inject()
    internal val sharedState: AppState by inject()

    internal val bottomSheetLauncher: SearchResultNavigator by lazyDependencies()

    /**
     * Read once from the fragment arguments. It is null when the fragment was opened without this
     * key, which makes hasGroupingLinkItem false and selects a non-grouping branch.
     */
    internal val groupingLinkItemId: String? by lazy { arguments?.getString("GROUPING_LINK_ITEM_ID") }
    internal val hasGroupingLinkItem: Boolean by lazy { groupingLinkItemId != null }

    /**
     * All three controllers are lazy, and each branch of onViewCreated touches only one of them:
     * selectionState for grouping mode, groupingState for configs with more than one item, and
     * linkItemsState otherwise.
     */
    private val linkItemsState: SearchController by lazy {
        SearchController(config)
    }

    private val selectionState: GroupingHeaderController by lazy {
        GroupingHeaderController(config)
    }

    private val groupingState: SearchLayoutController by lazy {
        SearchLayoutController(config)
    }

    /**
     * Clears login form fields, option picker selection, shared messages and user, the loading
     * flag, session, title and account ID. Because they all live in activity-scoped objects,
     * values from an earlier flow would otherwise carry into this screen.
     */
    private fun clearSearchState() {
        // The delegate is declared locally, and the activity-scoped instance is resolved on its
        // first access on the next line.
        val loginViewModel: LoginViewModel by activityViewModel()
        loginViewModel.fieldValues.clear()
        loginViewModel.fieldStates.clear()
        loginViewModel.selectedOptions.clear()
        loginViewModel.touchedFields.clear()

        val optionPickerViewModel: OptionPickerViewModel by activityViewModel()
        optionPickerViewModel.options = emptyList()
        optionPickerViewModel.selectedOption = null
        optionPickerViewModel.searchText = ""
        optionPickerViewModel.selectedKey = ""
        optionPickerViewModel.isFiltering = false

        sharedState.messageLiveData.value = null

        sharedState.userLiveData.value = null

        globalViewModel.loadingLiveData.value = null
        globalViewModel.appState.sessionLiveData.value = null
        globalViewModel.appState.titleLiveData.value = null
        globalViewModel.appState.accountIdValue = null
    }

    private fun setupLinkItemsList() {
        binding.linkItemsRecyclerView.apply {
            // Falls back to a fixed English title when the account response, its body or the field
            // is missing.
            val title = config.accountResponse?.body?.cantFindLinkItemTitle
                ?: "Can't find your income source?"
            linkItemsAdapter = SearchResultsAdapter(
                sharedState,
                SearchItemClickReference(this@SearchFragment),
                CantFindLinkItemReference(this@SearchFragment),
                title,
            )
            layoutManager = SafeGridLayoutManager(requireContext())
            // The adapter is stored in linkItemsAdapter before being attached, so other code can
            // reach it through the fragment.
            adapter = linkItemsAdapter
        }
    }

    /**
     * Outside grouping mode, the analytics fields are reset before the screen event, so the event
     * carries no item left over from an earlier selection.
     */
    internal fun trackScreen() {
        if (!hasGroupingLinkItem) {
            analyticsState.linkItem = null
            analyticsState.internalItemStatus = null
            analyticsState.groupingItem = null
            analyticsState.scannerlessFlow = false
        }

        // The screen event is sent with an empty parameter map, followed by a separate UI event
        // string.
        analyticsTracker.screenTracker.trackScreen(ScreenEvent.SEARCH, emptyMap())
        analyticsTracker.eventDispatcher.dispatchUiEvent("search - opened")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.arg_fragment_search, container, false)

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView so that a pending updateTerm does not keep running
        // against a view that is being torn down.
        searchJob?.cancel()
        super.onDestroyView()
    }

    /**
     * The whole setup runs in one try block. An exception is reported, and every step after the
     * failing one is skipped, so a failure in clearSearchState leaves no observers registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            clearSearchState()

            viewModel.isPaused = true
            // Launched in the view model's scope rather than the fragment's, so loading
            // suggestions continues even if this view is destroyed first.
            viewModel.viewModelScope.launch { AccountSuggestionsLoader(viewModel).load() }
            viewModel.isFilteringLive.observe(
                viewLifecycleOwner,
                FunctionObserver1(PendingAccountsObserver(this)),
            )
            // A failure while registering the results observer is reported on its own, and the
            // remaining setup still runs.
            try {
                viewModel.linkItemViews.observe(
                    viewLifecycleOwner,
                    FunctionObserver1(SearchResultsUpdater(this)),
                )
            } catch (e: Exception) {
                reportException(e)
            }
            viewModel.errorEvent.observe(
                viewLifecycleOwner,
                FunctionObserver1(SearchEventHandler(this)),
            )
            if (hasGroupingLinkItem) {
                val dataPartnerAccount = viewModel.lastResult
                // The !! cannot fail here, because hasGroupingLinkItem is true only when this ID
                // is non-null.
                val linkItemId = groupingLinkItemId!!
                val status = dataPartnerAccount?.dataPartner?.status
                // Defaults to false when there is no last result or it has no data partner.
                val scannerlessFlow = dataPartnerAccount?.dataPartner?.isStandaloneProvider ?: false

                analyticsState.linkItem = linkItemId
                analyticsState.internalItemStatus = status
                analyticsState.groupingItem = true
                analyticsState.scannerlessFlow = scannerlessFlow

                // Every field is assigned inside apply before enterGroupingMode is called on the
                // same instance.
                selectionState.apply {
                    this.groupingLinkItemId = linkItemId
                    this.binding = this@SearchFragment.binding
                    searchModel = viewModel
                    this.performSearch = this@SearchFragment::debounceSearch
                    this.handleBack = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                }.enterGroupingMode()
            } else {
                analyticsState.linkItem = null
                analyticsState.internalItemStatus = null
                analyticsState.groupingItem = null
                analyticsState.scannerlessFlow = false
                // orEmpty makes a null item list count as zero. For example, 2 or more items pick
                // SearchLayoutController, while 0 or 1 items pick SearchController with suggestion
                // adapters.
                if (config.items.orEmpty().size > 1) {
                    groupingState.binding = binding
                    groupingState.performSearch = this::debounceSearch
                    groupingState.closeSdk = { hideKeyboardAndNavigate("x") }
                    groupingState.attach(viewLifecycleOwner)
                    binding.navigationBar.setConnectedAccountsVisibility(true)
                    viewModel.filteredItems.observe(
                        viewLifecycleOwner,
                        FunctionObserver1(ConnectedAccountsUpdater(this)),
                    )
                } else {
                    linkItemsState.apply {
                        searchModel = viewModel
                        trackEventManager = searchAnalytics
                        binding = this@SearchFragment.binding
                        val dontSeeIncomeText = getString(R.string.arg_search_dont_see_income_source)
                        val searchNowText = getString(R.string.arg_search_search_now)
                        suggestionsAdapter = SearchSuggestionsAdapter(
                            dontSeeIncomeText,
                            searchNowText,
                            LinkItemSelectHandler(this@SearchFragment),
                            SearchNowClickHandler(this@SearchFragment),
                        )
                        performSearch = { query -> debounceSearch(query) }
                        closeSdk = { hideKeyboardAndNavigate("x") }
                    }.onViewCreated(viewLifecycleOwner)
                    binding.navigationBar.setConnectedAccountsVisibility(true)
                    viewModel.filteredItems.observe(
                        viewLifecycleOwner,
                        FunctionObserver1(ConnectedAccountsUpdater(this)),
                    )
                }
            }
            // Runs after whichever branch was taken, so every mode gets the results list.
            setupLinkItemsList()
            trackScreen()
        } catch (e: Exception) {
            reportException(e)
        }
    }

    /**
     * Cancels any unfinished earlier search before launching the new one. If "a" and then "ab"
     * arrive before the first job completes, only "ab" reaches updateTerm. No delay is added here.
     * The job is tied to the view lifecycle scope, so accessing viewLifecycleOwner without a view
     * throws, and that exception is reported.
     */
    private fun debounceSearch(query: String) {
        try {
            searchJob?.cancel()
            searchJob = viewLifecycleOwner.lifecycleScope.launch {
                updateTerm(query, this@SearchFragment)
            }
        } catch (e: Exception) {
            reportException(e)
        }
    }

    internal var linkItemsAdapter: SearchResultsAdapter? = null

    internal fun onSearchItemClick(
        linkItem: SearchResultsAdapter.SearchResultItem,
        searchFlow: Boolean = true,
        withoutTracking: Boolean = false,
    ) {
        val dataPartner = linkItem.dataPartner
        val linkItemId = dataPartner.partnerId
        val status = dataPartner.status
        val isGroupingItem = dataPartner.isGrouping
        val isScannerlessFlow = dataPartner.isStandaloneProvider

        // The analytics state is written on every click, including the untracked ones from
        // onOptionSelected, so later events carry this item.
        analyticsState.linkItem = linkItemId
        analyticsState.internalItemStatus = status
        analyticsState.groupingItem = isGroupingItem
        analyticsState.scannerlessFlow = isScannerlessFlow

        if (!withoutTracking) {
            val promptText = searchQuery?.nullIfBlank()
            val indexOf = (viewModel.linkItemViews.value?.indexOf(linkItem) ?: -1)
            // Converts to a 1-based position. For example, index 0 becomes 1, and an item missing
            // from the current results (index -1) becomes null.
            val itemPosition = if (indexOf == -1) null else indexOf + 1
            val customBehaviors = dataPartner.customBehaviors

            // In the search flow the category is the literal "search". Otherwise it is the
            // selected filter's ID, which is null when no filter is selected.
            val selectedCategoryId = if (searchFlow) {
                "search"
            } else {
                viewModel.selectedFilter?.id
            }
            // Checked in order. The search flow gives null; an ID in the configured popular list
            // gives "customization"; a first search item marked as a global suggestion gives
            // "global"; anything else gives "client".
            val clientType = when {
                searchFlow -> null
                config.accountResponse?.body?.searchPopularLinkItems?.contains(linkItemId) == true -> "customization"
                viewModel.searchItems.value?.firstOrNull()?.isGlobalSuggestions == true -> "global"
                else -> "client"
            }

            searchAnalytics.searchAnalyticsTrackLinkItem(
                promptText,
                itemPosition,
                customBehaviors,
                selectedCategoryId,
                clientType,
            )
        }
        view?.hideKeyboard()
        if (!isScannerlessFlow) {
            try {
                // Grouping items never get a preselected account. Other items take the first
                // account whose item matches the partner ID, or null.
                val selectedAccount = if (isGroupingItem) {
                    null
                } else {
                    viewModel.appState.accountsLiveData.value
                        ?.firstOrNull { it.item == linkItemId }
                }
                bottomSheetLauncher.updateAccountState(
                    linkItem,
                    selectedAccount,
                    null,
                )
                val onSheetDismissed = SearchScreenTrackerRef(this)
                val ddsIssue = linkItem.ddsIssue
                // Without a DDS issue the user goes straight to the item. With one, the issue
                // sheet is shown instead, and onSheetDismissed is used only in that case.
                if (ddsIssue == null) {
                    navigateToLinkItem(
                        linkItem,
                        LinkItemOptions(),
                        SearchScreenTrackerRefAlt(this),
                    )
                } else {
                    val sourceScreen = DdsIssueScreenData.SourceScreen.SEARCH
                    showDdsIssueSheet(config, ddsIssue, dataPartner, sourceScreen, onSheetDismissed)
                }
            } catch (e: Exception) {
                reportException(e)
            }
        } else {
            // Standalone providers skip account lookup and go to the payroll provider picker. Its
            // config is passed in a bundle, and the doc-upload flag defaults to false when the
            // session has no scannerless configuration.
            val navController = findNavController()
            val actionId = R.id.action_searchFragment_to_selectPayrollProviderFragment
            val scannerlessFlow = config.accountResponse?.body?.scannerlessFlow
            val selectPayrollProviderConfig = SelectPayrollProviderConfig(
                isSubtitleVisible = true,
                isDocUpload = scannerlessFlow?.isScannerlessDocUpload() ?: false,
                templateId = scannerlessFlow?.template ?: "",
                scannerlessItem = dataPartner,
            )
            navController.navigateSlideInFromRight(
                actionId,
                bundleOf("SelectPayrollProviderConfig" to selectPayrollProviderConfig),
            )
        }
    }

    /**
     * Always returns true after hiding the keyboard, resetting the view model and popping this
     * screen off the back stack.
     */
    override fun isValid(): Boolean {
        view?.hideKeyboard()
        viewModel.reset()
        findNavController().popBackStack()
        return true
    }

    override fun onOptionSelected(linkItem: SearchResultsAdapter.SearchResultItem) {
        onSearchItemClick(linkItem, withoutTracking = true)
    }
}
