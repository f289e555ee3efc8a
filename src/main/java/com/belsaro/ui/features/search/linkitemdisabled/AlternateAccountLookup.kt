package com.belsaro.ui.features.search.linkitemdisabled

import com.belsaro.R
import com.belsaro.ui.global.models.UiText

/**
 * Shared fetching logic for finding and setting an alternate link item button.
 */
internal object AlternateAccountLookup {

    /**
     * Loads the link item and its accounts for [accountId] and publishes the matching
     * [AlternateLinkItemViewModel.AlternateLinkItemConfig].
     */
    suspend fun lookup(viewModel: AlternateLinkItemViewModel, accountId: String) {
        val (dataPartner, searchResultsAndAccounts) = viewModel.itemLoader.loadPartnerPairForAccount(accountId)
        // First account whose linkItemId equals the partner id, or null when none match.
        val alternateSearchItem = searchResultsAndAccounts.firstOrNull { it.item == dataPartner.dataPartner.partnerId }
        // Setting value needs the main thread. A null or non-actionable match gets the login title
        // with the partner name. A missing form link item is checked as an empty string.
        viewModel.configLiveData.value = AlternateLinkItemViewModel.AlternateLinkItemConfig(
            buttonTitle = if (alternateSearchItem?.isActionable(listOf(viewModel.config.accountResponse?.internal?.forms?.formLinkItem.orEmpty(), viewModel.config.docUploadLinkItemId)) == true)
                UiText.ResourceText(R.string.arg_disabled_item_action_alternate_account, emptyList())
            else
                UiText.ResourceText(R.string.arg_login_action_login_to_alternate_item, listOf(dataPartner.dataPartner.partnerName)),
            linkItemAndAccount = Pair(dataPartner, alternateSearchItem),
        )
    }
}
