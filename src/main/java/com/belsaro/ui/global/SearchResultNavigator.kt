/*
 * Writes a chosen search result and its account response into shared AppState, analytics and the
 * search model, and picks where the document upload flow goes next. updateAccountState posts the
 * account to LiveData and sets the analytics fields. For a connection or pay distribution error it
 * also stores an error code and a fresh random marker, and otherwise clears both.
 * resolveDestination looks up the form's link item in the filtered results and the known accounts.
 * It reuses updateAccountState and returns the uploaded documents screen only when both are found,
 * and otherwise starts a new form and returns the form screen.
 */
package com.belsaro.ui.global

import com.belsaro.R
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.ErrorMapping
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionChangeType
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.models.DataPartnerAccount
import com.belsaro.ui.model.DocUploadForm
import java.util.UUID

internal class SearchResultNavigator(
    private val appState: AppState,
    private val analytics: AnalyticsTracker,
    private val searchModel: SearchViewModel,
    private val formViewModel: FormViewModel,
    private val exceptionHandler: ExceptionHandler
) : BelsaroComponent {
    // Helper function that builds a DataPartnerAccount from the api response,
    // reports it to analytics, stores the error state and locally persists data
    fun updateAccountState(
        partner: SearchResultsAdapter.SearchResultItem,
        accountResponse: AccountResponse?,
        token: String?
    ) {
        // These are set on every call, including when accountResponse is null.
        appState.distributionType = PayDistributionChangeType.DIRECT_DEPOSIT_UPDATE
        appState.isRefreshing = false
        val account = DataPartnerAccount(
            partner.dataPartner,
            accountResponse?.connection?.status,
            accountResponse?.connection?.errorCode,
            accountResponse?.accountId,
            accountResponse?.dds?.status,
            accountResponse?.dds?.errorCode
        )

        // persist the account state
        appState.stateLiveData.value = account
        appState.sessionToken = token
        // Only grouping partners overwrite the search model's lastResult.
        if (partner.dataPartner.isGrouping) searchModel.lastResult = account

        // analytics reporting
        appState.messageLiveData.value = accountResponse?.accountId
        analytics.accountId = accountResponse?.accountId
        analytics.linkItem = partner.dataPartner.partnerId
        analytics.internalItemStatus = partner.dataPartner.status
        analytics.groupingItem = partner.dataPartner.isGrouping
        // A non-null token marks the scannerless flow; resolveDestination passes null, so that
        // path is never reported as scannerless.
        analytics.scannerlessFlow = token != null


        appState.sessionLiveData.value = accountResponse

        // store the error code, if any
        if (account.status == ConnectionStatus.ERROR && accountResponse?.wasConnected == true) {
            // A missing error code is reported through the exception handler and replaced by the
            // system error code, so titleLiveData always receives a value in this branch.
            val errorCode = account.errorCode ?: run {
                exceptionHandler.captureMessage(
                    "An account is in a connection error status without an associated error code. Default error code being used."
                )
                ErrorMapping.ErrorType.SYSTEM_ERROR.raw
            }
            appState.titleLiveData.value = errorCode
            // specific value doesn't matter
            appState.accountIdValue = UUID.randomUUID().toString()
        } else if (account.payDistributionStatus == SyncStatus.ERROR) {
            val errorCode = account.payDistributionError ?: run {
                exceptionHandler.captureMessage(
                    "An account is in a PD error status without an associated error code. Default error code being used."
                )
                ErrorMapping.ErrorType.SYSTEM_ERROR.raw
            }
            appState.titleLiveData.value = errorCode
            appState.accountIdValue = UUID.randomUUID().toString()
        } else {
            appState.titleLiveData.value = null
            appState.accountIdValue = null
        }
    }

    fun resolveDestination(
        docForm: DocUploadForm?
    ): Int {
        // Without a form, one is built from the config's doc upload link item id and the current
        // template id, which falls back to an empty string.
        val form = docForm ?: DocUploadForm(
            linkItemId = appState.config.docUploadLinkItemId,
            templateId = appState.accountDetails?.templateId ?: ""
        )
        val match = searchModel.filteredItems.value
            ?.find { it.dataPartner.partnerId == form.linkItemId }
        val relatedAccount = appState.accountsLiveData.value
            ?.find { it.item == form.linkItemId }

        // Going to the uploaded documents screen needs both a visible search match and an existing
        // account; if either is missing, a new form is started instead.
        return if (match != null && relatedAccount != null) {
            updateAccountState(match, relatedAccount, null)
            R.id.uploadedDocumentsInfoFragment

        } else {
            formViewModel.startForm(
                isNewFlow = true,
                linkItemId = form.linkItemId,
                templateId = form.templateId,
                null
            )
            R.id.formFragment
        }
    }
}
