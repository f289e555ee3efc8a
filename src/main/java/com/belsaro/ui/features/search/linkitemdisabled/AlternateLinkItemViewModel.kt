package com.belsaro.ui.features.search.linkitemdisabled

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.global.AccountPartnerResolver
import com.belsaro.ui.global.models.UiText

internal class AlternateLinkItemViewModel(
    val config: LinkSession,
    val itemLoader: AccountPartnerResolver
) : ViewModel() {

    data class AlternateLinkItemConfig(
        val buttonTitle: UiText,
        val linkItemAndAccount: Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>
    )

    /**
     * Filled by AlternateAccountLookup. The pair's account is null when no account matched.
     */
    val configLiveData = MutableLiveData<AlternateLinkItemConfig>()
    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var dataPartner: ListResponse.DataPartner
}
