/*
 * Turns successive snapshots of an account into one-shot LinkSession callbacks for connected,
 * synced, connection error and sync error. dispatchAccountUpdates compares the new snapshot with
 * the previous one and with four module-level flag maps keyed by accountId. Those maps outlive
 * each call and are shared by every caller in the process. Callers should pass the snapshot they
 * last dispatched for the same account as previous, or null the first time. Flags are only set
 * here, never removed.
 */
package com.belsaro.ui.utils

import com.belsaro.AccountData
import com.belsaro.LinkSession
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.SyncStatus

/**
 * Each map records whether a callback already fired for an account. An absent key counts as not
 * fired, because the checks test != true.
 */
internal val connectedNotified = linkedMapOf<String, Boolean>()
internal val successNotified = linkedMapOf<String, Boolean>()
internal val authErrorNotified = linkedMapOf<String, Boolean>()
internal val dataErrorNotified = linkedMapOf<String, Boolean>()

/**
 * Fires LinkSession per-item callbacks on status transitions between [previous] and [account].
 * Each callback fires once per account until its status goes back to
 * pending/authenticating or scanning/updating.
 */
internal fun dispatchAccountUpdates(
    config: LinkSession,
    account: AccountResponse,
    previous: AccountResponse?,
) {
    val connectionStatus = account.connection?.status
    val previousConnectionStatus = previous?.connection?.status
    val scanStatus = account.dds?.status
    val previousScanStatus = previous?.dds?.status

    if (connectionStatus == ConnectionStatus.PENDING ||
        connectionStatus == ConnectionStatus.AUTHENTICATING
    ) {
        connectedNotified[account.accountId] = false
    }
    // Example: a first call with previous null and status CONNECTED fires and sets the flag. A
    // later CONNECTED, ERROR, CONNECTED run that never passes through PENDING or AUTHENTICATING
    // stays silent, since the flag is still true.
    if (connectedNotified[account.accountId] != true &&
        previousConnectionStatus != ConnectionStatus.CONNECTED &&
        connectionStatus == ConnectionStatus.CONNECTED
    ) {
        config.onAccountConnected?.invoke(
            AccountData(
                accountId = account.accountId,
                userId = account.user,
                itemId = account.item,
            ),
        )
        connectedNotified[account.accountId] = true
    }

    if (scanStatus == SyncStatus.SCANNING ||
        scanStatus == SyncStatus.UPDATING
    ) {
        successNotified[account.accountId] = false
    }
    if (successNotified[account.accountId] != true &&
        previousScanStatus != SyncStatus.SUCCESS &&
        scanStatus == SyncStatus.SUCCESS
    ) {
        config.onDDSSuccess?.invoke(
            AccountData(
                accountId = account.accountId,
                userId = account.user,
                itemId = account.item,
            ),
        )
        successNotified[account.accountId] = true
    }

    if (connectionStatus == ConnectionStatus.PENDING ||
        connectionStatus == ConnectionStatus.AUTHENTICATING
    ) {
        authErrorNotified[account.accountId] = false
    }
    // This flag is cleared only by the same connection statuses as connectedNotified. So a second
    // ERROR after reconnecting fires only if the account went through pending or authenticating in
    // between.
    if (authErrorNotified[account.accountId] != true &&
        previousConnectionStatus != ConnectionStatus.ERROR &&
        connectionStatus == ConnectionStatus.ERROR
    ) {
        config.onAccountError?.invoke(
            AccountData(
                accountId = account.accountId,
                userId = account.user,
                itemId = account.item,
            ),
        )
        authErrorNotified[account.accountId] = true
    }

    if (scanStatus == SyncStatus.SCANNING ||
        scanStatus == SyncStatus.UPDATING
    ) {
        dataErrorNotified[account.accountId] = false
    }
    if (dataErrorNotified[account.accountId] != true &&
        previousScanStatus != SyncStatus.ERROR &&
        scanStatus == SyncStatus.ERROR
    ) {
        config.onDDSError?.invoke(
            AccountData(
                accountId = account.accountId,
                userId = account.user,
                itemId = account.item,
            ),
        )
        dataErrorNotified[account.accountId] = true
    }
}
