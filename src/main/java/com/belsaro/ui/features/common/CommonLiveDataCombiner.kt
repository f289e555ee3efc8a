/*
 * Turns each account the session emits into a connection state for the mediator that
 * accountUpdates builds, judged first by connection status and then by pay distribution status.
 * In-progress outcomes publish no state and schedule a reload of the account one second later in
 * the given scope. Before a state is posted, the shared app state receives the account, its id and
 * any payload or clearing for that case.
 */
package com.belsaro.ui.features.common

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MediatorLiveData
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.ErrorMapping
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.ui.features.connection.paydistribution.isItemLinkable
import com.belsaro.ui.features.connection.paydistribution.models.PayDistribution
import com.belsaro.ui.model.SpecialCaseState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CommonLiveDataCombiner(
    private val followUpAccount: Ref.BooleanRef,
    private val viewModel: CommonAllocationViewModel,
    private val scope: LifecycleCoroutineScope,
    private val result: MediatorLiveData<CommonAllocationViewModel.ConnectionState>
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // A plain cast: a null or non-account value throws instead of being skipped, so callers
        // pass only non-null accounts, as accountUpdates does.
        val user = it as AccountResponse
        // the flag swallows a single emission and is then cleared
        if (followUpAccount.element) {
            followUpAccount.element = false
        } else {
            val connectionStatus = user.connection?.status
            // Linkability of the data partner is checked below, so a missing partner fails loudly
            // rather than yielding a guessed state.
            val userItem = viewModel.appState.stateLiveData.value?.dataPartner
                ?: throw IllegalStateException("Link item is required when resolving account status change")
            val next = when {
                // Order matters: a connected account whose item is not linkable succeeds here
                // before its distribution status is read, so even an ERROR distribution yields
                // Success(null).
                connectionStatus == ConnectionStatus.CONNECTED && isItemLinkable(viewModel.appState, userItem).not() -> {
                    SpecialCaseState.Success(null)
                }
                connectionStatus == ConnectionStatus.ERROR -> {
                    SpecialCaseState.Initial
                }
                connectionStatus == ConnectionStatus.AWAITING_USER_ACTION -> {
                    SpecialCaseState.Failure
                }
                connectionStatus == ConnectionStatus.CONNECTED -> {
                    when (user.dds?.status) {
                        SyncStatus.SUCCESS, SyncStatus.IDLE -> {
                            SpecialCaseState.Success(null)
                        }
                        // Null means nothing is posted for this emission, and the screen keeps its
                        // last state until a later reload reports a settled status.
                        SyncStatus.UPDATING, SyncStatus.AWAITING_CONNECTION -> {
                            viewModel.appState.messageLiveData.value = user.accountId
                            // reload the account a second later, its status is still in progress
                            scope.launch {
                                delay(1000L)
                                viewModel.accountModel.refreshAccounts(user.accountId)
                            }
                            null
                        }
                        SyncStatus.ERROR -> {
                            val refreshing = viewModel.appState.isRefreshing
                            val mappings = viewModel.appState.errorMapping
                            val errorCode = user.dds?.errorCode
                            var distribute: PayDistribution.PartialPd? = null
                            if (errorCode != null) {
                                // A partial result needs all three conditions; for example, a code
                                // mapped as partial while isRefreshing is false still falls back
                                // to Initial.
                                val partialError = mappings[errorCode]?.isPartialError == true
                                if (partialError && refreshing &&
                                    errorCode != ErrorMapping.ErrorType.BANK_AND_CARD_UPDATE_FAILED.raw) {
                                    distribute = PayDistribution.PartialPd(errorCode)
                                }
                            }

                            if (distribute != null) {
                                SpecialCaseState.Success(distribute)
                            } else {
                                SpecialCaseState.Initial
                            }
                        }
                        // Unlike UPDATING, this posts Loading right away while the reload is
                        // scheduled.
                        SyncStatus.SCANNING -> {
                            scope.launch {
                                delay(1000L)
                                viewModel.accountModel.refreshAccounts(user.accountId)
                            }
                            SpecialCaseState.Loading
                        }
                        SyncStatus.AWAITING_CONFIRMATION -> {
                            SpecialCaseState.Empty
                        }
                        SyncStatus.USER_ACTION_REQUIRED -> {
                            SpecialCaseState.Failure
                        }
                        else -> {
                            SpecialCaseState.Initial
                        }
                    }
                }
                else -> {
                    // Any other connection status, including a missing one, is treated as still in
                    // progress.
                    viewModel.appState.messageLiveData.value = user.accountId
                    scope.launch {
                        delay(1000L)
                        viewModel.accountModel.refreshAccounts(user.accountId)
                    }
                    null
                }
            }

            // Side effects on app state happen only when a state will be posted.
            if (next != null) {
                when (next) {
                    is SpecialCaseState.Success -> {
                        // The payload is stored even when null, so a later plain success replaces
                        // an earlier partial distribution.
                        viewModel.appState.distributionModel = next.specialCase
                    }
                    is SpecialCaseState.Failure -> {
                        // Failure drops the stored title and account id.
                        viewModel.appState.titleLiveData.value = null
                        viewModel.appState.accountIdValue = null
                    }
                    else -> Unit
                }

                // App state is updated before result, so observers of result read the new account.
                // LiveData value setters must run on the main thread.
                viewModel.appState.userLiveData.value = user
                viewModel.appState.messageLiveData.value = user.accountId
                result.value = CommonAllocationViewModel.ConnectionState(user, next)
            }
        }
    }
}
