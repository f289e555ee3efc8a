package com.belsaro.ui.features.search.custombehavior

import com.belsaro.data.network.responses.LinkItemCustomBehaviorSetting

/**
 * @param setting Setting whose option items are resolved; options with an unresolved item are left out
 */
internal suspend fun loadFilteredItems(
    viewModel: CustomBehaviorViewModel,
    setting: LinkItemCustomBehaviorSetting,
) {
    val loader = viewModel.itemLoader
    val itemIds = ArrayList(setting.options.mapNotNull(LinkItemCustomBehaviorSetting.Option::item))
    val itemAndAccounts = loader.pairAccountsWithLinkItems(itemIds)
    viewModel.linkItems = itemAndAccounts
    val accountPartnerIds = itemAndAccounts.map { it.first.dataPartner.partnerId }
    // Setting value off the main thread throws, so this must resume on it.
    viewModel.items.value = setting.options.filter {
        // Only the `itemAndAccounts` were already resolved so we filter here
        val itemId = it.item
        // E.g. items a, b and none, with only a resolving, keep a and the itemless option.
        itemId == null || itemId in accountPartnerIds
    }
}
