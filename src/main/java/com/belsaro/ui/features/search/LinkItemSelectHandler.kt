/*
 * Converts the chosen data partner into an item model and opens it through the fragment, passing
 * false.
 */
package com.belsaro.ui.features.search

import com.belsaro.data.network.responses.ListResponse

internal class LinkItemSelectHandler(private val fragment: SearchFragment): (ListResponse.DataPartner) -> Unit{
    override fun invoke(linkItem: ListResponse.DataPartner) {
        fragment.onSearchItemClick(fragment.viewModel.toItemModel(linkItem), false)
    }
}
