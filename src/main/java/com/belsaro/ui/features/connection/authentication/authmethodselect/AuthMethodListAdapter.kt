/*
 * Renders a partner's authentication forms as a tappable list and hands each tap to a callback.
 * Each row shows the form's label, an optional description and, when any form in the list has a
 * logo, a logo slot. Tapping a row whose status is UNSUPPORTED briefly overlays a not-supported
 * message using two alpha animations. The selection callback is called on every tap, whatever the
 * status.
 */
package com.belsaro.ui.features.connection.authentication.authmethodselect

import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.databinding.ArgAuthMethodListItemBinding
import com.belsaro.ui.utils.playAlpha
import com.bumptech.glide.Glide

internal class AuthMethodListAdapter(
    private val authMethods: List<Map.Entry<String, DataPartner.AuthForm>>,
    private val onAuthMethodSelect: (Map.Entry<String, DataPartner.AuthForm>) -> Unit,
) : RecyclerView.Adapter<AuthMethodListAdapter.AuthMethodViewHolder>() {

    /**
     * Computed once for the whole list. If even one form has a logo, every row shows the logo view
     * so the titles line up, and rows without a URL show an empty logo.
     */
    private val hasLogos = authMethods.any {
        it.value.logoUrl != null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthMethodViewHolder {
        val binding = ArgAuthMethodListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AuthMethodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AuthMethodViewHolder, position: Int) {
        val authMethod = authMethods[position]
        with(holder) {
            logo.isVisible = hasLogos
            // Clearing the Glide target for rows without a URL matters because holders are
            // recycled; otherwise a row could keep the image of the form it showed before.
            authMethod.value.logoUrl?.let {
                Glide.with(holder.logo)
                    .load(it)
                    .circleCrop()
                    .into(holder.logo)
            } ?: Glide.with(holder.logo).clear(holder.logo)
            title.text = authMethod.value.label
            description.apply {
                authMethod.value.description?.let {
                    text = it
                    visibility = View.VISIBLE
                } ?: run { visibility = View.GONE }
            }
            root.setOnClickListener {
                // Briefly swap the item's content for the "not supported" message, then restore it
                if (authMethod.value.status == DataPartner.AuthFormStatus.UNSUPPORTED) {
                    val hasLogo = authMethod.value.logoUrl != null
                    // Over 200 ms this fades out the title, description and arrow and fades in the
                    // message. The logo is swapped for the not-supported icon only when this form
                    // has a logo URL.
                    val appearAnim = AnimatorSet().apply {
                        playAlpha(holder.title, 0f)
                        playAlpha(holder.description, 0f)
                        playAlpha(holder.arrow, 0f)
                        playAlpha(holder.notSupportedMessage, 1f)
                        if (hasLogo) {
                            playAlpha(holder.logo, 0f)
                            playAlpha(holder.notSupportedIcon, 1f)
                        }
                        duration = 200L
                        interpolator = LinearInterpolator()
                    }
                    appearAnim.start()
                    // This starts at the same moment as the first set, but its 2500 ms start delay
                    // means the restore runs from 2.5 s to 2.7 s after the tap, so the message
                    // stays fully shown from 0.2 s to 2.5 s.
                    val hideAnim = AnimatorSet().apply {
                        playAlpha(holder.title, 1f)
                        playAlpha(holder.description, 1f)
                        playAlpha(holder.arrow, 1f)
                        playAlpha(holder.notSupportedMessage, 0f)
                        if (hasLogo) {
                            playAlpha(holder.logo, 1f)
                            playAlpha(holder.notSupportedIcon, 0f)
                        }
                        duration = 200L
                        interpolator = LinearInterpolator()
                        startDelay = 2500L
                    }
                    hideAnim.start()
                }
                // Runs for supported and unsupported forms alike, after any animations have been
                // started.
                onAuthMethodSelect(authMethod)
            }
        }
    }

    override fun getItemCount() = authMethods.size

    class AuthMethodViewHolder(binding: ArgAuthMethodListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.root
        val logo = binding.logo
        val title = binding.title
        val description = binding.description
        val arrow = binding.arrow
        val notSupportedMessage = binding.notSupportedMessage
        val notSupportedIcon = binding.notSupportedIcon
    }
}
