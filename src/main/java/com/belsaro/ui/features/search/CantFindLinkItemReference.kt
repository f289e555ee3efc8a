/*
 * Handles a tap on the CANT_FIND_YOUR_EMPLOYER_CLICKED option of the search screen. It records
 * that action in analytics, hides the keyboard, then passes the current query to the shared
 * no-link-item flow. Any exception is reported through the fragment rather than thrown.
 */
package com.belsaro.ui.features.search

import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.common.extensions.nullIfBlank
import com.belsaro.ui.utils.FragmentHelpers

internal class CantFindLinkItemReference(private val fragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        try {
            // A blank query becomes null, so the event's term is null, not an empty string.
            val term = fragment.searchQuery.nullIfBlank()
            val noResultsFlow = fragment.sharedState.noLinkItemFlow?.behaviour
            fragment.searchAnalytics.analytics.track(
                ActionEvent.CANT_FIND_YOUR_EMPLOYER_CLICKED, mapOf(
                    "term" to term,
                    "noResultsFlow" to noResultsFlow
                )
            )
            fragment.view?.hideKeyboard()

            // The text passed on comes from the grouping edit text while a grouping link item is
            // active, and from the default search input otherwise.
            FragmentHelpers.handleNoLinkItemFlow(
                fragment,
                fragment.sharedState,
                fragment.bottomSheetLauncher,
                fragment.formsViewModel,
                fragment.config,
                fragment.exceptionHandler,
                if (fragment.hasGroupingLinkItem) fragment.binding.groupingSearchEditText.text.toString() else fragment.binding.searchInput.text
            )
        } catch (e: Exception) {
            fragment.reportException(e)
        }
    }
}
