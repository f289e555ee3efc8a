/*
 * Holds the custom-behavior screen's data: a State with title, icon and tracking option titles,
 * the filtered option list, and resolved link items paired with optional accounts. Writers set the
 * mutable `state` and `items`, while observers read their read-only LiveData views.
 */
package com.belsaro.ui.features.search.custombehavior

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.LinkItemCustomBehaviorSetting
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.global.AccountPartnerResolver
import kotlin.Pair

internal class CustomBehaviorViewModel(
    val config: LinkSession,
    val itemLoader: AccountPartnerResolver,
) : ViewModel() {
    /**
     * Lateinit, so reading it before assignment throws; OptionSelectedTracker and
     * ShowInfoSheetAction both read it.
     */
    lateinit var behaviorType: String

    internal val state = MutableLiveData<State>()
    val stateData: LiveData<State> = state

    /**
     * Filled by loadFilteredItems with only the options whose item is null or was resolved into
     * linkItems.
     */
    val items = MutableLiveData<List<LinkItemCustomBehaviorSetting.Option>>()
    val itemsData: LiveData<List<LinkItemCustomBehaviorSetting.Option>> = items

    /** Linked items that match some option we are interested in. */
    var linkItems: List<Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>> = emptyList()

    internal data class State(
        val title: String,
        val icon: LinkItemIcon,
        val trackingOptionTitles: List<String>,
    )
}
