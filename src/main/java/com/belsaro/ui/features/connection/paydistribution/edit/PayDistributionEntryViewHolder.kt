/*
 * Binds one card row of the edit list from a PayDistributionViewModel.CardItem. The name, new
 * badge and tag label come straight from the item. The options button is shown only when the item
 * has an option action, and a click sends a CardActionContext with the item's id, name and action
 * to the caller. Client rows get a highlighted background and a 70dp height; other rows are 60dp
 * high.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.common.extensions.setGone
import com.belsaro.databinding.CardItemBinding
import com.belsaro.ui.features.connection.paydistribution.PayDistributionViewModel

internal class PayDistributionEntryViewHolder(
    val binding: CardItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        entry: PayDistributionViewModel.CardItem,
        onOptionClick: (PayDistributionEditListAdapter.CardActionContext) -> Unit,
    ) {
        binding.apply {
            nameText.text = entry.name
            newCardBadge.setGone(!entry.isNew)
            staticTagLabel.setLocalizedText(itemView.context, entry.attribute)

            // Button actions
            entry.optionButtonAction.let { action ->
                optionsButton.setGone(action == null)
                action?.let {
                    optionsButton.setOnClickListener { v ->
                        onOptionClick(PayDistributionEditListAdapter.CardActionContext(entry.id, entry.name, action))
                    }
                }
            }

            val isClient = entry.isClient
            // Resource 0 clears the background, so a recycled holder that was bound earlier as a
            // client row loses the highlight.
            rootBox.setBackgroundResource(if (isClient) R.drawable.arg_dds_new_account_background else 0)
            rootBox.updateLayoutParams {
                height = binding.root.resources.getDimension(if (isClient) R.dimen.arg_70dp else R.dimen.arg_60dp).toInt()
            }
            // Both texts use the item's colour resource, resolved against the row's context.
            nameText.setTextColor(ContextCompat.getColor(itemView.context, entry.textColorRes))
            staticTagLabel.setTextColor(ContextCompat.getColor(itemView.context, entry.textColorRes))
        }
    }
}
