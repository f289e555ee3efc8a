/*
 * Builds the suggestion sections shown before a search. The use case runs concurrently with
 * loading collection results, and both are joined before mapping. Each SuggestionCategory becomes
 * one section, in enum declaration order, when its list is non-empty.
 */
package com.belsaro.ui.features.search

import com.belsaro.ui.features.search.model.CategoryAndSuggestions
import com.belsaro.ui.features.search.model.CategoryAndSuggestions.SuggestionCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SearchSectionsBuilder(
    private val viewModel: SearchViewModel
) {
    suspend fun CoroutineScope.build(): List<CategoryAndSuggestions> {
        // Started in the receiver scope so it overlaps with loadSearchResults; an exception thrown
        // inside it is rethrown at await.
        val suggestions = async {
            viewModel.invokeSearchUseCase()
        }

        val items = if (viewModel.hasCollectionItems()) {
            viewModel.loadSearchResults()
        } else {
            null
        }

        val response = suggestions.await()

        // Categories without any suggestions are left out
        return SuggestionCategory.values().mapNotNull { category ->
            when (category) {
                // Collection results win for Popular; only a null or empty result list, for
                // example when there are no collection items, falls back to the response's popular
                // list.
                SuggestionCategory.Popular -> if (items.isNullOrEmpty()) response?.categories?.popular else items
                SuggestionCategory.Employer -> response?.categories?.employers.orEmpty()
                SuggestionCategory.Gig -> response?.categories?.gig.orEmpty()
                SuggestionCategory.Benefits -> response?.categories?.benefits.orEmpty()
                SuggestionCategory.Payroll -> response?.categories?.payroll.orEmpty()
            }?.let {
                it.takeIf {
                    it.isNotEmpty()
                }
            }?.let {
                // A null response marks every section as not global.
                CategoryAndSuggestions(
                    response?.isGlobalSuggestion == true,
                    category,
                    it
                )
            }
        }
    }
}
