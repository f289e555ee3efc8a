/*
 * Click handler, invokable as a plain function, that opens the consent's logo disclaimer URL in a
 * custom tab from the fragment and then tracks THIRD_PARTY_LOGO_DISCLAIMER_CLICKED with an empty
 * property map.
 */
package com.belsaro.ui.utils

import androidx.fragment.app.Fragment
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.ui.model.Consent

class ThirdPartyLogoClickAction(
    private val fragment: Fragment,
    private val model: Consent,
    private val analytics: LinkEventTracker,
) : () -> Unit {
    override fun invoke() {
        fragment.openCustomTab(model.logoDisclaimerUrl)
        analytics.analytics.track(ActionEvent.THIRD_PARTY_LOGO_DISCLAIMER_CLICKED, emptyMap())
    }
}
