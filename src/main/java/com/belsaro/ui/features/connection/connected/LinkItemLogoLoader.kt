/*
 * Reacts to a possibly null account. When it has a data partner, this starts loading the partner's
 * logo, and both outcomes hide the progress bar. It then records the partner name and redraws the
 * views.
 */
package com.belsaro.ui.features.connection.connected

import com.belsaro.ui.global.models.DataPartnerAccount
import com.belsaro.ui.utils.loadAvatar

/** Loads the item logo in the success screen and re-populates the views. */
internal class LinkItemLogoLoader(
    private val fragment: LinkItemAlreadySuccessFragment,
) : (DataPartnerAccount?) -> Unit {

    override fun invoke(dataPartnerAccount: DataPartnerAccount?) {
        dataPartnerAccount?.dataPartner?.let {
            fragment.binding.logosView.itemLogoImageView.loadAvatar(
                url = it.logoUrl,
                itemName = it.partnerName,
                onFailure = LogoProgressHider(fragment),
                onSuccess = LogoLoadedProgressHider(fragment),
            )
        }
        // This runs even when the account or partner is null, so the name is cleared to null
        // before populateViews runs.
        fragment.connectedAccountName = dataPartnerAccount?.dataPartner?.partnerName
        fragment.populateViews()
    }
}
