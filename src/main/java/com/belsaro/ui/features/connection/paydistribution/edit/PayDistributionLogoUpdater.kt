/*
 * Callback that shows the data partner logo of an account in the fragment's linkItemLogo view,
 * leaving the loading to bindPartnerLogo.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import com.belsaro.ui.global.models.DataPartnerAccount
import com.belsaro.ui.utils.bindPartnerLogo

internal class PayDistributionLogoUpdater(val fragment: PayDistributionEditFragment) :
    (
        DataPartnerAccount,
    ) -> Unit {
    override fun invoke(account: DataPartnerAccount) {
        val linkItemLogo = fragment.binding.linkItemLogo
        bindPartnerLogo(linkItemLogo, account.dataPartner)
    }
}
