/*
 * Handles the "search all providers" action: it records an analytics event, scrolls the provider
 * list back to its top, focuses the search field and opens the keyboard on the fragment's view.
 */
package com.belsaro.ui.features.search.payrollproviders

import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.showKeyboard

internal class SearchAllPayrollProvidersOnClickReference(private val receiver: SelectPayrollProviderFragment) : () -> Unit {
  override fun invoke() {
    receiver.analyticsTracker.eventTracker.track(ActionEvent.SEARCH_ALL_PAYROLL_PROVIDERS_CLICKED, emptyMap())
    receiver.payrollProvidersRecyclerView.smoothScrollToPosition(0)
    receiver.searchEditText.requestFocus()
    receiver.view?.showKeyboard()
  }
}
