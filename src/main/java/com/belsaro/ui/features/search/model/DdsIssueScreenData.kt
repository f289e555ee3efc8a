/*
 * Bundles a partner, its error type and the screen it came from, so all three can travel as one
 * Serializable value.
 */
package com.belsaro.ui.features.search.model

import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.ui.model.DdsErrorType
import java.io.Serializable

internal data class DdsIssueScreenData(
    val item: DataPartner,
    val issue: DdsErrorType,
    val sourceScreen: SourceScreen,
) : Serializable {
    enum class SourceScreen {
        ACCOUNT_STATUS, ACCOUNT_ERROR, SEARCH
    }
}
