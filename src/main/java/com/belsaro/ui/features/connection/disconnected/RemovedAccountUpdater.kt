/*
 * Fills in the removal-success screen when it is invoked as a function with the selected data
 * partner account. Listeners are set up on every call, even when the account is null; a null
 * account then stops there, with no logo, title or analytics. Otherwise the partner logo is loaded
 * and the fragment's document-removal flag picks the title. The same flag picks a matching screen
 * event to track.
 */
package com.belsaro.ui.features.connection.disconnected

import android.view.View
import com.belsaro.R
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.databinding.ArgFragmentLinkItemSuccessfullyRemovedBinding
import com.belsaro.ui.global.models.DataPartnerAccount
import com.belsaro.ui.utils.loadAvatar

internal class RemovedAccountUpdater(
    private val fragment: SuccessfullyRemovedFragment,
    private val binding: ArgFragmentLinkItemSuccessfullyRemovedBinding
) : (DataPartnerAccount?) -> Unit {

    override fun invoke(selectedDataPartner: DataPartnerAccount?) {
        fragment.setupListeners()
        selectedDataPartner ?: return

        selectedDataPartner.dataPartner?.let { dataPartner ->

            val currentBinding = fragment.binding

            // Load logo; the loader is hidden once loading succeeds or fails
            currentBinding.linkItemLogoImageView.loadAvatar(
                dataPartner.logoUrl,
                dataPartner.partnerName,
                { currentBinding.linkItemLogoLoader.visibility = View.GONE },
                { currentBinding.linkItemLogoLoader.visibility = View.GONE }
            )
        }

        // Set success message
        val message = if (fragment.isDocRemoval) {
            fragment.getString(R.string.arg_doc_upload_rux_documents_deleted_title)
        } else {
            // When isDocRemoval is false, dataPartner must be non-null, since the !! throws
            // otherwise.
            fragment.getString(
                R.string.arg_connection_account_connected_removal_success_title,
                selectedDataPartner.dataPartner!!.partnerName
            )
        }
        binding.titleTextView.text = message

        // Track analytics
        if (fragment.isDocRemoval) {
            // Document removal tracks a plain screen name through the tracker; the other case
            // tracks a ScreenEvent through analytics with no properties.
            fragment.analyticsService.tracker.trackScreen("documents deleted - opened")
        } else {
            fragment.analyticsService.analytics.track(ScreenEvent.REMOVE_CONNECTION_SUCCESS, emptyMap())
        }
    }
}
