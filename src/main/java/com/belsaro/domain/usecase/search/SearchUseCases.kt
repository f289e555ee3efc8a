/*
 * Declares the suspendable search operations the domain layer offers: fetching, searching and
 * mapping link items, submitting a new one and loading a suggestion summary.
 */
package com.belsaro.domain.usecase.search

import com.belsaro.data.network.responses.ListResponse
import com.belsaro.data.network.responses.SuggestionResponse

interface SearchUseCases {

    suspend fun fetchLinkItems(): List<ListResponse.DataPartner>

    suspend fun submitLinkItem(item:String, category: String)

    suspend fun searchPayrollLinkItems(query:String) : List<ListResponse.DataPartner>

    suspend fun fetchLinkItemMap(ids:List<String>): Map<String?, String?>?

    suspend fun searchLinkItems(ids: List<String>, query: String, type: String): List<ListResponse.DataPartner>

    suspend fun fetchLinkItemsByIds(ids:List<String>) : List<ListResponse.DataPartner>

    /**
     * The three flags default to false, so callers can pass only the id list.
     */
    suspend fun getLinkItems(
        limit: List<String>,
        hasDdsOverride: Boolean = false,
        includePartner:Boolean = false,
        show:Boolean = false
        ): List<ListResponse.DataPartner>

    suspend fun fetchLinkItemSummary(): SuggestionResponse
}
