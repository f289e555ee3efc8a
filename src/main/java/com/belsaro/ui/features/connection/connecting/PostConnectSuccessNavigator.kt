package com.belsaro.ui.features.connection.connecting

import com.belsaro.R
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.ui.features.common.CommonAllocationViewModel.ConnectionState
import com.belsaro.ui.features.connection.paydistribution.isItemLinkable
import androidx.navigation.fragment.findNavController

/**
 * Final post-connection decision point.
 *
 * If the linked item is allocation-eligible and the DDS status is not IDLE, we
 * go to the pay distribution success screen. Otherwise we go to
 * the standard link-item-success screen.
 */
internal class PostConnectSuccessNavigator(
    private val fragment: LinkItemConnectingFragment,
    private val state: ConnectionState,
) : () -> Unit {

    override fun invoke() {
        val account = state.account
        // Throws when no partner account is selected, so this screen must not be reached without
        // one.
        val linkedItem = fragment.globalStore.selectedPartnerAccount.value?.dataPartner
            ?: throw IllegalStateException("Link item is required for `LinkItemConnectingFragment`")
        val canEditAllocations = isItemLinkable(fragment.globalStore, linkedItem)

        // A null dds also makes the status differ from IDLE. A linkable item with no DDS data
        // therefore goes to the pay distribution success screen.
        if (canEditAllocations && account.dds?.status != SyncStatus.IDLE) {
            // These navigations use plain navigate with no options, unlike the slide-in used
            // elsewhere.
            fragment.findNavController().navigate(
                R.id.payDistributionSuccessFragment,
                null,
                null
            )
        } else {
            fragment.findNavController().navigate(
                R.id.linkItemSuccessFragment,
                null,
                null
            )
        }
    }
}
