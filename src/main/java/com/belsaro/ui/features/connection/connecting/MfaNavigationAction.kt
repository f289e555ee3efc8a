package com.belsaro.ui.features.connection.connecting

import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.ui.navigateSlideInFromRight

/** Navigates to the MFA fragment with the standard slide-in animation. */
internal class MfaNavigationAction(
    private val fragment: LinkItemConnectingFragment,
) : () -> Unit {

    override fun invoke() {
        // Pushes the MFA screen with no arguments.
        fragment.findNavController().navigateSlideInFromRight(R.id.linkItemMfaFragment, null)
    }
}
