/*
 * Serializable settings for choosing a payroll provider, with an optional partner item that may be
 * null.
 */
package com.belsaro.ui.features.search.model

import com.belsaro.data.network.responses.ListResponse.DataPartner
import java.io.Serializable

internal data class SelectPayrollProviderConfig(
    val isSubtitleVisible: Boolean,
    val isDocUpload: Boolean,
    val templateId: String,
    val scannerlessItem: DataPartner?,
) : Serializable
