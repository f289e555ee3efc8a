package com.belsaro.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.belsaro.R
import com.belsaro.databinding.LinkStatusBinding
import com.belsaro.ui.features.search.AccountStatus
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.utils.bindPartnerLogo

internal class ConnectedAccountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set through bindAccount before setStatusIndicator runs, or reading it throws.
     */
    lateinit var connectedAccount: SearchResultsAdapter.SearchResultItem

    private val binding = LinkStatusBinding.bind(
        View.inflate(context, R.layout.arg_connected_account_item, this)
    )

    /**
     * Each branch only changes the views it names. Views changed by an earlier bind keep their
     * state, and a connected non-polling partner changes nothing.
     */
    private fun setStatusIndicator(partnerRequestsAction: Boolean) {
        binding.apply {
            when (connectedAccount.itemStatus(partnerRequestsAction)) {
                AccountStatus.Connected -> {
                    // - Show no status icon if the account is connected with a dataPartner
                    // otherwise for polling partners, we are showing a gray status icon with no symbol
                    if (connectedAccount.dataPartner.isPollingPartner()) {
                        setIndicatorTint(R.color.arg_colorGray4)
                    }
                }
                AccountStatus.TakeAction -> {
                    // - Show an orange status indicator
                    setIndicatorTint(R.color.arg_colorOrange60)
                }
                AccountStatus.Connecting -> {
                    // - hide the large LinkLogo, and status view group
                    errorStatusViewGroup.isVisible = false
                    largeLinkLogo.isVisible = false
                    // - show the pending connection state view group
                    pendingConnectionStateViewGroup.isVisible = true
                    // - show the partner logo
                    bindPartnerLogo(pendingConnectionLinkLogo, connectedAccount.dataPartner)
                }
                AccountStatus.Error -> {
                    // - Show a red status indicator
                    setIndicatorTint(R.color.arg_colorRed60)
                }
                // An item without a status shows no indicator.
                null -> Unit
            }
        }
    }

    fun bindAccount(
        connectedAccount: SearchResultsAdapter.SearchResultItem,
        partnerRequestsAction: Boolean
    ) {
        // Assigned first because setStatusIndicator reads the property, not the parameter.
        this.connectedAccount = connectedAccount
        with(binding) {
            // show the partner logo
            bindPartnerLogo(largeLinkLogo, connectedAccount.dataPartner)
            // show the appropriate color icon
            setStatusIndicator(partnerRequestsAction)
        }
    }

    private fun setIndicatorTint(@ColorRes color: Int): Unit = with(binding) {
        // The group becomes visible even if the drawable below fails to load.
        errorStatusViewGroup.isVisible = true
        // One circle drawable serves every status, and the tint alone supplies the color.
        AppCompatResources.getDrawable(context, R.drawable.arg_ic_orange_circle_small)?.mutate()?.let { d ->
            DrawableCompat.setTint(d, ContextCompat.getColor(context, color))
            statusIndicator.background = d
        }
    }
}
