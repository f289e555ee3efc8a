/*
 * Function object that binds the given account's data partner logo into the fragment's link item
 * logo view.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import com.belsaro.ui.global.models.DataPartnerAccount
import com.belsaro.ui.utils.bindPartnerLogo

private class LinkItemLogoBinder(
    private val fragment: PayDistributionEntireAllocFragment,
) : (DataPartnerAccount) -> Unit {
    override fun invoke(account: DataPartnerAccount) {
        val logoView = fragment.binding.linkItemLogo
        bindPartnerLogo(logoView, account.dataPartner)
    }
}
