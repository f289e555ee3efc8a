/*
 * Turns a loaded partner account into the success screen's state, using the partner name and the
 * connection success title.
 */
package com.belsaro.ui.features.connection.success

import com.belsaro.R
import com.belsaro.ui.global.models.DataPartnerAccount

internal class LinkItemSuccessStateAction(
    private val fragment: LinkItemSuccessFragment
) : (DataPartnerAccount?) -> Unit {
    override fun invoke(data: DataPartnerAccount?) {
        // A null account, partner or partner name leaves the state unchanged.
        val partnerName = data?.dataPartner?.partnerName ?: return
        fragment.successViewModel.updateState(
            LinkItemSuccessUiState(
                partnerName,
                R.string.arg_success_account_connection_success_title,
            )
        )
    }
}
