/*
 * Keeps search screen state in LiveData and plain fields, and passes this view model to helpers
 * such as RecentSearchSaver. toItemModel turns the raw partner lists into adapter items by pairing
 * each partner with its matching account from appState. The linkItems list feeds linkItemViews
 * through publishResults, which also logs analytics for a tracked query. The results list feeds
 * filteredItems through updateFilteredItems. reset and isPaused decide what publishResults
 * reports.
 */
package com.belsaro.ui.features.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsListItem
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.search.SearchUseCases
import com.belsaro.ui.features.search.model.CategoryAndSuggestions
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.models.DataPartnerAccount
import com.belsaro.ui.global.models.TrackedSearchQuery
import com.belsaro.ui.utils.Event
import java.sql.Timestamp
import kotlinx.coroutines.launch

internal class SearchViewModel(
    internal val appState: AppState,
    internal val searchUseCases: SearchUseCases,
    internal val accountsInteractor: AccountUseCase,
    val trackEventManager: LinkEventTracker,
    val config: LinkSession
) : ViewModel() {

    val searchResults = MutableLiveData<List<ListResponse.DataPartner>>()

    internal val searchItems = MutableLiveData<List<CategoryAndSuggestions>>()

    /**
     * Link connectionItems that correspond to the latest API search result.
     */
    internal val linkItemViews = MutableLiveData<List<SearchResultsAdapter.SearchResultItem>>()

    /**
     * Link connectionItems filtered by [AccountResponse] met filter condition.
     *
     * @see refreshLinks
     */
    internal val filteredItems = MutableLiveData<List<SearchResultsAdapter.SearchResultItem>>()

    internal var selectedFilter: CategoryAndSuggestions.SuggestionCategory? = null

    var term: String? = null
    var query: String? = null
    internal var linkItems: List<ListResponse.DataPartner>? = null

    val isFiltering = MutableLiveData(false)

    /**
     * While true, publishResults returns at once and leaves linkItemViews, hasResults and
     * isResetting untouched. refreshLinks clears it only when there are no accounts.
     */
    internal var isPaused: Boolean = false
    /**
     * Set by reset so that the next completed publishResults reports no results. It is cleared at
     * the end of that call, so while paused it stays set.
     */
    private var isResetting: Boolean = false

    var lastResult: DataPartnerAccount? = null
    var hasResults: Boolean = false

    var results = emptyList<ListResponse.DataPartner>()

    internal val errorEvent = MutableLiveData<Event<Throwable>?>()

    private val clearEvent = MutableLiveData<Event<Unit>?>()

    fun refreshLinks() {
        // The return inside the inline also exits refreshLinks itself. With no accounts nothing is
        // saved, and results are cleared and republished instead.
        val idList: List<String> = mutableListOf<String>().also { idList ->
            if (appState.accountsLiveData.value.isNullOrEmpty()) {
                isPaused = false
                results = emptyList()
                updateFilteredItems()
                publishResults(null)
                return
            } else {
                appState.accountsLiveData.value.orEmpty().forEach {
                    idList.add(it.item)
                }
            }
        }

        viewModelScope.launch {
            RecentSearchSaver(
                viewModel = this@SearchViewModel,
                queries = ArrayList(idList)
            ).save()
        }
    }

    /**
     * Elvis binds tighter than &&, so this is true only when useManualPopular is true and the
     * popular list is non-empty. Any null gives false.
     */
    fun hasCollectionItems(): Boolean =
        config.accountResponse?.body?.useManualPopular ?: false
                && config.accountResponse?.body?.searchPopularLinkItems?.isNotEmpty() ?: false

    internal fun updateFilteredItems() {
        val list =
            results.map { dataPartner -> toItemModel(dataPartner) }.filterSelected()
        isFiltering.value = false
        filteredItems.value = list
        // A null status counts as not in progress. The delayed notify launches only when at least
        // one kept item has a partner or pay distribution status in progress.
        val actionableItems: List<SearchResultsAdapter.SearchResultItem> = list
            .filter { model ->
                model.partnerStatus?.isInProgress() == true || model.payDistributionStatus?.isInProgress() == true
            }

        if (actionableItems.isNotEmpty()) viewModelScope.launch {
            notifyFilteringAfterDelay()
        }
    }

    fun emitClearEvent() {
        clearEvent.value = Event(Unit)
    }

    /**
     * Returns the fetched list only when searchPopularLinkItemsVisible is true. A missing or false
     * flag, or any throwable from the fetch, yields null.
     */
    suspend fun loadSearchResults(): List<ListResponse.DataPartner>? {
        @Suppress("TooGenericExceptionCaught")
        return try {
            when (config.accountResponse?.body?.searchPopularLinkItemsVisible ?: false) {
                true -> {
                    searchUseCases.fetchLinkItems()
                }
                false -> null
            }
        } catch (ex: Throwable) {
            null
        }
    }

    val clearEventLive: LiveData<Event<Unit>?> = clearEvent

    val isFilteringLive: LiveData<Boolean> = isFiltering

    /**
     * isResetting is set and linkItems cleared before publishResults runs, so that call maps an
     * empty list and sets hasResults false. term and query are cleared afterwards.
     */
    fun reset() {
        isResetting = true
        linkItems = null
        linkItemViews.value = emptyList()
        publishResults(null)
        term = null
        query = null
    }

    /**
     * Takes the first account whose item equals the partnerId, or null when none matches or
     * accounts are unset.
     */
    fun toItemModel(linkItem: ListResponse.DataPartner): SearchResultsAdapter.SearchResultItem {
        val matchingAccount = appState.accountsLiveData.value?.find { acc ->
            acc.item == linkItem.partnerId
        }
        return SearchItemMapper.toSearchItem(config, linkItem, matchingAccount)
    }

    /**
     * Items whose partner has no matching account are dropped. The rest pass only if isActionable
     * holds for the form link item id and docUploadLinkItemId.
     */
    private fun List<SearchResultsAdapter.SearchResultItem>.filterSelected() =
        filter { model ->
            // keeps only items that have a matching account which is actionable
            appState.accountsLiveData.value?.find { account ->
                account.item == model.dataPartner.partnerId
            }?.isActionable(
                fakeLinkItemIds = listOf(
                    config.accountResponse?.internal?.forms?.formLinkItem.orEmpty(),
                    config.docUploadLinkItemId
                )
            ) ?: false
        }

    fun publishResults(trackedQuery: TrackedSearchQuery?) {
        if (isPaused) return

        val loadedLinkItems = linkItems.orEmpty().map { toItemModel(it) }
        // Term "abc" with no items gives true, and term null with two items gives true. Term null
        // with no items, or any publish during a reset, gives false.
        hasResults = !isResetting && (term != null || loadedLinkItems.isNotEmpty())
        linkItemViews.value = loadedLinkItems

        if (trackedQuery != null) {
            // loadingTime is the current time minus the query timestamp in milliseconds: a query
            // stamped at 1000 and published at 1350 logs 350.
            trackEventManager.actionEventTracker.track(
                ActionEvent.SEARCH_RESULTS_FETCHED,
                mapOf(
                    "term" to term,
                    "linkItems" to linkItemViews.value.orEmpty().map { model ->
                        AnalyticsListItem(
                            id = model.dataPartner.partnerId,
                            name = model.dataPartner.partnerName,
                            errorCode = model.partnerError,
                            status = model.partnerStatus?.getString(),
                            accountId = model.accountId
                        )
                    },
                    "loadingTime" to Timestamp(System.currentTimeMillis()).time - trackedQuery.timestamp.time
                )
            )
        }

        isResetting = false
    }
}
