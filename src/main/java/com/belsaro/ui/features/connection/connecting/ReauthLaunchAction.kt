package com.belsaro.ui.features.connection.connecting

import androidx.core.os.bundleOf
import com.belsaro.ui.utils.FragmentUtils

/** Navigates to the link item screen, flagging a reauth failure when applicable. */
internal class ReauthLaunchAction(
    private val fragment: LinkItemConnectingFragment,
) : () -> Unit {

    override fun invoke() {
        // Outside the reauth case the bundle is null, so the failure flag key is absent rather
        // than false.
        val bundle = if (fragment.isReauthProgressCase) {
            bundleOf(
                "AccountModel::KEY_IS_REAUTH_FAILURE_CASE" to true
            )
        } else null
        FragmentUtils.navigateToLinkItemScreen(fragment, fragment.globalStore, bundle)
    }
}
