/*
 * Holds the session and resolver that AlternateAccountLookup reads and exposes the button config
 * it produces through configLiveData. dataPartner must be assigned before alternateAccountLookup()
 * is called.
 */
package com.belsaro.ui.features.search.linkitemdisabled

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkSession
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.global.AccountPartnerResolver
import com.belsaro.ui.global.models.UiText
import kotlinx.coroutines.launch

internal class AlternateLinkItemViewModel(
    val config: LinkSession,
    val itemLoader: AccountPartnerResolver
) : ViewModel() {

    data class AlternateLinkItemConfig(
        val buttonTitle: UiText,
        val linkItemAndAccount: Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>
    )

    val configLiveData = MutableLiveData<AlternateLinkItemConfig>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dataPartner: ListResponse.DataPartner

    /**
     * Starts [AlternateAccountLookup] for the item's alternate item; an item without one shows no
     * alternate button.
     */
    fun alternateAccountLookup() {
        // With no alternate item, no coroutine starts and configLiveData never gets a value.
        val alternateItem = dataPartner.alternateItem ?: return
        // Launched in viewModelScope, so the lookup is cancelled when the ViewModel is cleared.
        viewModelScope.launch { AlternateAccountLookup.lookup(this@AlternateLinkItemViewModel, alternateItem) }
    }
}
