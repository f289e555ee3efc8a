/*
 * Handles a provider selection event from the view model. It first records the account state and
 * the click for analytics, then routes to one of three places. Grouping providers open a form
 * built from the session's grouping template. Providers carrying a DDS issue get the issue sheet,
 * and all others navigate straight to the link item. Each event's content is taken once, so a
 * repeated delivery does nothing.
 */
package com.belsaro.ui.features.search.payrollproviders

import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.common.extensions.nullIfBlank
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.ui.LinkItemOptions
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.features.search.model.DdsIssueScreenData.SourceScreen
import com.belsaro.ui.navigateToLinkItem
import com.belsaro.ui.utils.Event
import com.belsaro.ui.utils.showDdsIssueSheet

internal class SelectProviderClickHandler(
    private val fragment: SelectPayrollProviderFragment
) : (Event<Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>>) -> Unit {

    override fun invoke(event: Event<Pair<SearchResultsAdapter.SearchResultItem, AccountResponse?>>) {
        // Returns early when the event yields no content, which is the case for an event that was
        // already handled.
        val (item, accountResponse) = event.getContentIfNotHandled() ?: return
        fragment.globalNavigator.updateAccountState(
            item,
            accountResponse,
            fragment.config.scannerlessItem?.partnerId,
        )
        // Reported position is 1-based: a match at index 2 reports 3, while a missing provider or
        // an empty list value gives -1 and reports 0.
        val position = fragment.viewModel.providerItems.value
            ?.indexOfFirst { it.id == item.dataPartner.partnerId } ?: -1
        fragment.analyticsTracker.trackLinkItemClicked(
            fragment.searchEditText.text.toString().nullIfBlank(),
            position + 1,
            item.dataPartner.customBehaviors,
            null,
            null
        )
        if (item.dataPartner.isGrouping) {
            fragment.formsViewModel.apply {
                // A missing grouping template id becomes an empty string, and the company name is
                // prefilled only when the config has a scannerless item.
                initForm(
                    isNewFlow = false,
                    linkItemId = item.dataPartner.partnerId,
                    templateId = fragment.sessionManager.accountResponse?.internal
                        ?.payrollProvidersGroupingTemplateId.orEmpty(),
                    component = LinkItemIcon(item.dataPartner.logoUrl, item.dataPartner.partnerName),
                    isReadOnly = false,
                    redirectUrl = null,
                    defaultFieldValues = fragment.config.scannerlessItem
                        ?.let { mapOf("company_name" to it.partnerName) } ?: emptyMap()
                )
            }
            fragment.findNavController().navigate(R.id.formFragment, null)
        } else {
            val ddsIssue = item.ddsIssue
            if (ddsIssue != null) {
                fragment.showDdsIssueSheet(
                    fragment.sessionManager,
                    ddsIssue,
                    item.dataPartner,
                    SourceScreen.SEARCH,
                    ResetSelectionOnDismiss(fragment)
                )
            } else {
                fragment.navigateToLinkItem(
                    item,
                    LinkItemOptions(),
                    ResetSelectionOnBack(fragment)
                )
            }
        }
    }
}
