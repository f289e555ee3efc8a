package com.belsaro.ui.features.connection.connecting

import androidx.lifecycle.lifecycleScope
import com.belsaro.ui.features.common.CommonAllocationViewModel.ConnectionState
import com.belsaro.ui.model.SpecialCaseState
import kotlinx.coroutines.launch

/**
 * Routes the [SpecialCaseState] of each [ConnectionState] to the correct action:
 *
 * - [SpecialCaseState.Initial]: stores the connected account and continues observing.
 * - [SpecialCaseState.Failure]: navigates to the MFA fragment.
 * - [SpecialCaseState.Success]: decides between the pay distribution success screen
 *   and the standard link-item success screen.
 * - [SpecialCaseState.Empty]: routes to allocation-type selection / entire-alloc / edit
 *   depending on suggested values.
 * - [SpecialCaseState.Loading]: starts the progress-animation coroutine unless already launched.
 */
internal class ConnectionStateHandler(
    private val fragment: LinkItemConnectingFragment,
) : (ConnectionState) -> Unit {

    /**
     * Other specialCase values fall through to the else branch and are ignored.
     */
    override fun invoke(account: ConnectionState) {
        when (account.specialCase) {
            SpecialCaseState.Initial -> {
                fragment.launchOnce(ConnectionResultApplier(fragment, account))
            }

            SpecialCaseState.Failure -> {
                fragment.launchOnce(MfaNavigationAction(fragment))
            }

            is SpecialCaseState.Success -> {
                fragment.launchOnce(PostConnectSuccessNavigator(fragment, account))
            }

            SpecialCaseState.Empty -> {
                fragment.launchOnce(AllocationScreenNavigator(fragment, account))
            }

            SpecialCaseState.Loading -> {
                // Both checks prevent restarting the progress animation when Loading is delivered
                // again.
                if (!fragment.launched && fragment.job == null) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // Tied to the view lifecycle, so the animation is cancelled when the view is
                    // destroyed.
                    fragment.job = viewLifecycleOwner.lifecycleScope.launch {
                        AnimateConnectingSequence(fragment)()
                    }
                }
            }

            else -> Unit
        }
    }
}
