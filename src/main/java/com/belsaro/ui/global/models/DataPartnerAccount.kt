/*
 * Groups a data partner with the connection status, error code, account id and pay distribution
 * status and error, all nullable except the partner.
 */
package com.belsaro.ui.global.models

import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.data.network.responses.SyncStatus

internal data class DataPartnerAccount(
    val dataPartner: ListResponse.DataPartner,
    val status: ConnectionStatus?,
    val errorCode: String?,
    val accountId: String?,
    val payDistributionStatus: SyncStatus?,
    val payDistributionError: String?
)
