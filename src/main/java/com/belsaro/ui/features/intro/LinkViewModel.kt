/*
 * Works out which screen the Link flow opens on and records how it was launched. It fetches the
 * client config, runs an optional search, and picks an intro, forms, default status or pay
 * distribution update state. Three loaded flags feed canContinue, and loadLinkState hangs
 * LaunchStateFetch on that and starts LoadDataCoroutine in viewModelScope. The fetched results are
 * written into the shared AppState and LinkSession, and buildState and trackLinkState read them
 * back from there. So refreshSession has to run before those readers, or they fall back to their
 * defaults.
 */
package com.belsaro.ui.features.intro

import android.util.DisplayMetrics
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaro.LinkSession
import com.belsaro.analytics.AnalyticsListItem
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.extensions.allTrue
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.exceptions.ConnectionLostException
import com.belsaro.data.network.exceptions.HttpResponseException
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.data.network.responses.ValidationDdsConfigError
import com.belsaro.domain.usecase.account.AccountUseCase
import com.belsaro.domain.usecase.client.ClientUseCase
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.domain.usecase.search.SearchUseCases
import com.belsaro.ui.features.connection.paydistribution.isItemLinkable
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.global.AccountPartnerResolver
import com.belsaro.ui.global.ApiContext
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.models.DataResult
import com.belsaro.ui.global.models.DeepLinkState
import com.belsaro.ui.global.models.InvalidAccountId
import com.belsaro.ui.global.models.MissingDataException
import com.belsaro.ui.global.models.NetworkException
import com.belsaro.ui.global.models.TimeoutException
import com.belsaro.ui.model.FormSelectionType
import com.belsaro.ui.model.FormType
import com.belsaro.ui.utils.Event
import com.google.gson.Gson
import kotlinx.coroutines.launch

internal class LinkViewModel constructor(
    internal val belsaroApi: LinkApiClient,
    internal val analytics: AnalyticsTracker,
    internal val config: LinkSession,
    internal val appState: AppState,
    private val itemAndAccountLoader: AccountPartnerResolver,
    internal val newTokenProvider: ApiContext,
    private val clientInteractor: ClientUseCase,
    private val searchInteractor: SearchUseCases,
    private val accountsInteractor: AccountUseCase,
    private val formsInteractor: FormUseCase,
    private val exceptionHandler: ExceptionHandler,
    internal val trackEventManager: LinkEventTracker,
) : ViewModel() {

    val errorEvent = MutableLiveData<Event<Throwable>>()
    /**
     * Only the init observer writes this, and it only ever sets true, so once true it stays true
     * for the life of the ViewModel.
     */
    val canContinue = MediatorLiveData<Boolean>()
    val isUserLoaded = MutableLiveData<Boolean>()
    val isSessionReady = MutableLiveData<Boolean>()
    val isFormLoaded = MutableLiveData<Boolean>()
    /**
     * Passed unchanged to trackLinkInit, so it stays null unless the UI sets it first.
     */
    var displayMetrics: DisplayMetrics? = null
    /**
     * When true, loadLinkState returns Ready and creates no LiveData and launches no loading.
     */
    var initialised = false

    init {
        // The Boolean each flag carries is ignored and AppState is checked instead, so any
        // emission, even false, triggers a recheck. canContinue turns true only once a response
        // exists, distribution is enabled and the search query is non-empty.
        val observer: (state: Boolean) -> Unit = {
            if (allTrue(
                    listOf(
                        appState.accountDetailsResponse != null,
                        appState.isDistributionEnabled,
                        appState.searchQuery.isNotEmpty()
                    )
                )
            ) {
                canContinue.value = true
            }
        }
        canContinue.apply {
            // A MediatorLiveData observes its sources only while it is active itself, so this
            // observer runs only once canContinue has an active observer, such as the target built
            // in loadLinkState.
            addSource(isUserLoaded, observer)
            addSource(isSessionReady, observer)
            addSource(isFormLoaded, observer)
        }
    }

    /**
     * Starts loading the session, once: the first screen's state arrives through the returned
     * LiveData. Once the intro has been reached, it is shown again right away.
     */
    fun loadLinkState(): DataResult<MediatorLiveData<DeepLinkState>, DeepLinkState> {
        if (initialised) return DataResult.Ready()
        val target = MediatorLiveData<DeepLinkState>()
        // Each new canContinue value builds a fresh LaunchStateFetch bound to the same target.
        target.addSource(canContinue) { LaunchStateFetch(this, target).invoke() }
        // Cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch { LoadDataCoroutine(this@LinkViewModel).invoke() }
        return DataResult.Pending(target)
    }

    /**
     * Get the latest client response via [ClientUseCase] and update the [AppState].
     */
    internal suspend fun refreshSession() {
        val ur = clientInteractor.fetchSdkConfig(config.flowId)

        // The same response goes into both holders: buildState and trackLinkState read
        // introVisible from config, while the other checks read appState.
        appState.accountDetailsResponse = ur
        config.accountResponse = ur
        // Assigning value is a main-thread LiveData write, so this suspend function must resume on
        // the main dispatcher, as viewModelScope does by default.
        appState.errorMappingLiveData.value = ur?.internal?.errors
        appState.paymentMethodsLiveData.value = ur?.internal?.screens

        // Setting this re-runs the canContinue observer.
        isSessionReady.value = true
    }

    /**
     * The checks run in order: an explicit accountId wins, then the callback check, then deep link
     * forms when no item IDs are set, then the single-item case, and otherwise the intro flag.
     */
    internal suspend fun resolveFlowState(accountId: String?): DeepLinkState {
        if (accountId != null) return resolveAccountSelection(accountId)

        val ar = appState.accountDetails
        // A behaviour id that matches no FormSelectionType gives null, so toCallback is then
        // false.
        val type = ar?.behaviour?.let { b -> FormSelectionType.values().find { b == it.id } }
        val toCallback = allTrue(
            listOf(
                ar?.enabled == true,
                type == FormSelectionType.CALLBACK
            )
        )
        // The callback option needs onCantFindItemClicked configured; without it the flow stops
        // here with MissingDataException.
        if (toCallback && appState.config.onCantFindItemClicked == null) {
            exceptionHandler.captureMessage("A client is initialising Link with the callback option enabled without a callback function configured")
            throw MissingDataException.INSTANCE
        }

        val dlfForms = appState.accountDetailsResponse?.body?.deepLinkFormsFlow
        // The forms flow applies only when no item IDs were configured; with any item IDs it is
        // skipped even if enabled.
        if (dlfForms?.enabled == true && config.itemIds.isEmpty()) {
            return loadDocumentUpload(dlfForms.behaviour, dlfForms.templateId)
        }
        // Exactly one item ID gives a default status for that item; zero or two or more fall to
        // the intro flag.
        return if (config.itemIds.size == 1) {
            val itemId = config.itemIds.first()
            val accountPair = itemAndAccountLoader.loadPartnerPairForAccount(itemId)
            config.hasLoaded = accountPair.first.dataPartner.isStandaloneProvider
            config.isRefreshing = accountPair.first.dataPartner.isGrouping
            DeepLinkState.DeepLinkDefaultStatus(accountPair.first, accountPair.second)
        } else buildState(null)
    }

    private suspend fun resolveAccountSelection(accountId: String): DeepLinkState {
        val results: List<AccountResponse> =
            accountsInteractor.getAccounts().results ?: emptyList()
        val selected =
            results.find { it.accountId == accountId } ?: throw InvalidAccountId(accountId)

        // Account of another item than the configured one
        if (selected.item != config.docUploadLinkItemId) {
            val accountPair = itemAndAccountLoader.loadPartnerForAccount(selected)
            // Narrows config.items to the selected account's partner before the state is built.
            config.items = listOf(accountPair.dataPartner.partnerId)
            return buildState(Pair(accountPair, results))
        }

        // Account of the configured item: open its first form
        val template = formsInteractor.getForms(selected.accountId).results.firstOrNull()
            ?: throw InvalidAccountId(selected.accountId)

        val accountPair = itemAndAccountLoader.loadPartnerForAccount(selected)
        return DeepLinkState.DeepLinkForms(
            accountPair, results, config.docUploadLinkItemId, template.template
        )
    }

    internal suspend fun loadDocumentUpload(behaviour: String?, templateId: String?): DeepLinkState.DeepLinkForms {
        // The behaviour must map to DOC_UPLOAD_FORM; a null, unknown or other form type throws
        // ConnectionLostException.
        if (behaviour == null || FormType.values()
                .find { it.id == behaviour } != FormType.DOC_UPLOAD_FORM
        ) {
            throw ConnectionLostException.INSTANCE
        }

        // A missing template id is passed on as an empty string, not null.
        val template = templateId ?: ""

        val accountPair = itemAndAccountLoader.loadPartnerPairForAccount(
            config.docUploadLinkItemId
        )
        return DeepLinkState.DeepLinkForms(
            accountPair.first, accountPair.second, config.docUploadLinkItemId, template
        )
    }

    private suspend fun runSearch(query: String) {
        val dds = config.ddsConfig ?: ""
        // A null or blank ddsConfig skips the search without raising any error.
        if (dds.isBlank()) return
        try {
            searchInteractor.submitLinkItem(dds, query)
        } catch (exception: Throwable) {
            val e = exception
            // Only HTTP failures are inspected. A null errBody is parsed as an empty object, and a
            // parse failure leaves body null, so the original exception is rethrown. A body with a
            // ddsConfig field is replaced by NetworkException.
            val exc = if (e is HttpResponseException) {
                val body = try {
                    Gson().fromJson(
                        e.errBody ?: "{}", ValidationDdsConfigError::class.java
                    )
                } catch (ex: Throwable) {
                    null
                }
                when {
                    body?.ddsConfig != null -> NetworkException.INSTANCE
                    else -> exception
                }
            } else exception
            throw exc
        }
    }

    internal suspend fun searchThenLoadAccounts(query: String) {
        // A search failure propagates from here, so item names are not tracked then.
        runSearch(query)

        trackItemNames()
    }

    private suspend fun trackItemNames() {
        val items = config.itemIds

        // Initially put the item IDs in analytics, then overwrite with names once they've been fetched.
        analytics.linkItems = items.associateWith { null }.map {
            AnalyticsListItem(it.key, it.value)
        }

        when {
            // This is checked before itemIds: an empty config.items throws even when no item IDs
            // are set, while a null config.items falls through.
            config.items?.isEmpty() == true -> {
                throw TimeoutException.INSTANCE
            }
            items.isEmpty() -> {
                return
            }
            else -> {
                when (val linkItemMap = searchInteractor.fetchLinkItemMap(items)) {
                    // A null or empty map is treated as a failed lookup; ids missing from a
                    // non-empty map keep a null name.
                    null, emptyMap<String, String>() -> throw TimeoutException.INSTANCE
                    else -> {
                        analytics.linkItems = items.associateWith { linkItemMap[it] }.map {
                            AnalyticsListItem(it.key, it.value)
                        }
                    }
                }
            }
        }
    }

    private fun buildState(
        pair: Pair<SearchResultsAdapter.SearchResultItem, List<AccountResponse>>?
    ): DeepLinkState {
        return when (pair) {
            null -> {
                val shouldDisplayIntro =
                    config.accountResponse?.body?.introVisible ?: true
                when {
                    shouldDisplayIntro -> DeepLinkState.DeepLinkFlagTrue
                    else -> DeepLinkState.DeepLinkFlagFalse
                }
            }
            else -> {
                // For example, CONNECTED with IDLE triggers the fetch on its own. CONNECTED with
                // SUCCESS or ERROR qualifies only through connectionAsyncEnabled, so it needs
                // hasDdsConfig.
                val isConnected = pair.first.partnerStatus == ConnectionStatus.CONNECTED
                val isIdle = pair.first.payDistributionStatus == SyncStatus.IDLE
                val dataFetchTriggered = allTrue(listOf(isConnected, isIdle))
                val connectionAsyncEnabled = allTrue(
                    listOf(
                        config.hasDdsConfig,
                        isConnected,
                        listOf(SyncStatus.IDLE, SyncStatus.SUCCESS, SyncStatus.ERROR)
                            .contains(pair.first.payDistributionStatus)
                    )
                )
                when {
                    // All three conditions must hold for the update state; any failing one gives
                    // the default status.
                    allTrue(
                        listOf(
                            !pair.first.dataPartner.hasUnsupportedStatus,
                            isItemLinkable(appState, pair.first.dataPartner),
                            dataFetchTriggered || connectionAsyncEnabled
                        )
                    ) -> {
                        DeepLinkState.DeepLinkPayDistributionUpdate(
                            pair.first,
                            pair.second,
                            pair.first.accountId!!
                        )
                    }
                    else -> {
                        DeepLinkState.DeepLinkDefaultStatus(pair.first, pair.second)
                    }
                }
            }
        }
    }

    internal fun trackLinkState() {
        val isFormDisplayed =
            appState.accountDetails?.let {
                // This compares with FormSelectionType, while isDLForm below compares with
                // FormType, so the two flags can differ for the same behaviour id.
                it.enabled && it.behaviour != null && FormSelectionType.values()
                    .find { i -> i.id == it.behaviour } == FormSelectionType.DOC_UPLOAD_FORM
            } ?: false
        val isDLForm =
            appState.accountDetailsResponse?.body?.deepLinkFormsFlow?.let {
                it.enabled && it.behaviour != null && FormType.values()
                    .find { i -> i.id == it.behaviour } == FormType.DOC_UPLOAD_FORM
            } ?: false
        val isReconnect =
            appState.accountDetailsResponse?.body?.failedLoginFlow?.failedLoginFormEnabled == true

        // If any entry is true, the launch is reported as special through the third trackLinkInit
        // argument.
        val launchState = listOf(
            isReconnect,
            isFormDisplayed,
            isDLForm,
            config.accountResponse?.body?.introVisible ?: true,
            config.accountResponse?.body?.scannerlessFlow?.enabled == true,
        )

        trackEventManager.trackLinkInit(
            displayMetrics,
            appState.accountDetailsResponse?.body?.deepLinkFormsFlow?.let {
                // Reports the behaviour only when the flow is enabled; a disabled flow, a null
                // behaviour or no response all report "disabled".
                if (it.enabled) it.behaviour ?: "disabled" else "disabled"
            } ?: "disabled",
            launchState.any { it },
            isDLForm,
            isSessionReady.value == true
        )
    }
}
