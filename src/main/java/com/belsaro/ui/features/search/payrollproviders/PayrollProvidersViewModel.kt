/*
 * Holds the payroll provider picker's state and runs its debounced search. Each search call
 * cancels the pending job, waits 200 ms, fetches matching providers, reports analytics for
 * non-blank terms and publishes the providers as list items. Failures go to errorEvents instead.
 * The fragment sets the header, the other-provider row and the static-row visibility through the
 * small setters and observes the same LiveData back. Construction starts an empty-term search, so
 * the full list loads before the user types.
 */
package com.belsaro.ui.features.search.payrollproviders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkSession
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.AnalyticsListItem
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.domain.usecase.search.SearchUseCases
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.features.search.payrollproviders.model.PayrollProviderItem
import com.belsaro.ui.features.search.payrollproviders.model.StaticPayrollProviderItemsState
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.models.TrackedSearchQuery
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.sql.Timestamp

internal class PayrollProvidersViewModel(
    internal val appState: AppState,
    private val searchInteractor: SearchUseCases,
    private val trackEventManager: LinkEventTracker,
    val belsaroConfig: LinkSession
) : ViewModel() {

    /**
     * The pending search, which the next search call cancels, so only the newest term's delay runs
     * to the end.
     */
    private var searchJob: Job? = null
    internal var payrollProviders: List<DataPartner>? = null

    /**
     * Mutable internal source; outside callers observe it read-only through linkItemClick.
     */
    internal val selection = MutableLiveData<Event<Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>>>()
    val linkItemClick: LiveData<Event<Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>>>
        get() = selection

    val headerState: MutableLiveData<HeaderState> = MutableLiveData()
    val otherProviderItem: MutableLiveData<OtherPayrollProviderItem> = MutableLiveData()
    /**
     * Starts with both flags true, the same state setIsStaticItemsVisible gives for a term shorter
     * than its minimum.
     */
    val staticItemsState: MutableLiveData<StaticPayrollProviderItemsState> = MutableLiveData(
        StaticPayrollProviderItemsState(
            true,
            true
        )
    )
    val providerItems: MutableLiveData<List<PayrollProviderItem>> = MutableLiveData()
    val errorEvents: MutableLiveData<Event<Throwable>> = MutableLiveData()
    /**
     * Term of the latest search that reached its fetch; it is compared after each fetch to drop
     * stale results.
     */
    private var currentTerm = ""

    init {
        search("")
    }

    fun search(term: String) {
        // Only non-blank terms get a tracked query, which logs the term change and stamps the
        // start time for the load-time metric; blank terms skip both.
        val trackedSearchQuery = if (term.isNotBlank()) {
            TrackedSearchQuery(
                key = term,
                timestamp = Timestamp(System.currentTimeMillis())
            ).also {
                trackEventManager.trackSearchTermChange(term)
            }
        } else {
            null
        }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // debounce while the user is typing
            delay(200)
            // Cleared once the delay ends, so a later search no longer cancels this fetch and the
            // currentTerm check below has to catch overlaps.
            searchJob = null
            val result = try {
                // Set before the fetch, so a newer search that reaches its own fetch overwrites it
                // and marks this result as stale.
                currentTerm = term
                searchInteractor.searchPayrollLinkItems(term)
            } catch (t: Throwable) {
                errorEvents.value = Event(t)
                return@launch
            }
            try {
                if (currentTerm != term) {
                    // search returned too late
                    return@launch
                }
                // Analytics run before the state updates, so if reporting throws, the list stays
                // unchanged and the error is published instead.
                reportResults(trackedSearchQuery, term, result)
                payrollProviders = result
                updateProviderItems(result)
            } catch (t: Throwable) {
                errorEvents.value = Event(t)
            }
        }
    }

    private fun updateProviderItems(providers: List<DataPartner>?) {
        // A null provider list becomes an empty item list.
        providerItems.value = providers?.map {
            PayrollProviderItem(
                id = it.partnerId,
                title = it.partnerName,
                logoUrl = it.logoUrl
            )
        }.orEmpty()
    }

    private fun reportResults(
        trackedSearchQuery: TrackedSearchQuery?,
        term: String,
        result: List<DataPartner>
    ) {
        // Blank-term searches have no tracked query and report nothing.
        trackedSearchQuery ?: return
        val linkItems = result.map {
            AnalyticsListItem(
                id = it.partnerId,
                name = it.partnerName
            )
        }
        val now = Timestamp(System.currentTimeMillis()).time
        // Milliseconds since the query was stamped, which includes the 200 ms debounce, so a fetch
        // that takes 300 ms reports about 500.
        val loadingTime = now - trackedSearchQuery.timestamp.time
        trackEventManager.trackSearchResultsFetched(
            term,
            linkItems,
            loadingTime
        )
    }

    data class HeaderState(val title: String, val isSubtitleVisible: Boolean)

    /**
     * Sets the header title and whether its subtitle shows.
     */
    fun showDefaultProviderList(title: String, isSubtitleVisible: Boolean) {
        headerState.value = HeaderState(title, isSubtitleVisible)
    }

    /**
     * Sets the icon and text of the "other provider" row.
     */
    fun setOtherItem(icon: Int, uiText: UiText.RawText) {
        otherProviderItem.value = OtherPayrollProviderItem(icon, uiText)
    }

    /**
     * From [minCharacterCount] typed characters on, the "other provider" row is pinned above the
     * results and the footer rows are hidden.
     */
    fun setIsStaticItemsVisible(term: String, minCharacterCount: Int) {
        // With a minimum of 3, "ab" keeps the footer rows because 2 < 3, while "abc" hides them.
        staticItemsState.value = StaticPayrollProviderItemsState(true, term.length < minCharacterCount)
    }

    data class OtherPayrollProviderItem(val iconRes: Int, val text: UiText.RawText)
}
