package com.belsaro.ui.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.ui.global.AppState
import com.belsaro.ui.navigateSlideInFromRight

/**
 * Opens the link item's screen again once its account has changed.
 */
internal object FragmentUtils {

    /**
     * A failed first login goes back to the login form, which shows the account's error code;
     * any other failure shows the link item's error screen.
     */
    fun navigateToLinkItemScreen(fragment: Fragment, appState: AppState, bundle: Bundle?) {
        val account = appState.sessionLiveData.value
        appState.titleLiveData.value = account?.connection?.errorCode ?: account?.dds?.errorCode
        val destination = if (account?.connection?.status == ConnectionStatus.ERROR && account.wasConnected != true) {
            R.id.linkItemLoginFragment
        } else {
            R.id.linkItemErrorFragment
        }
        fragment.findNavController().navigateSlideInFromRight(destination, bundle)
    }

    /** The same, for screens that reload the link item after a status change. */
    fun refresh(fragment: Fragment, appState: AppState, bundle: Bundle?) =
        navigateToLinkItemScreen(fragment, appState, bundle)
}
