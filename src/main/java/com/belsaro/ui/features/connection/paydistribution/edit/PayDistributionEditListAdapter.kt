/*
 * Shows one editable list that combines card rows and bank allocation rows, optionally split by
 * section headers. ItemListBuilder flattens the two input lists once, at construction.
 * getItemViewType maps each entry to a view type, and onCreateViewHolder inflates the matching
 * binding. onBindViewHolder then fills the row. Bank rows take the most work: each bind detaches
 * the old text watcher, sets the title colour, the state and the option and restore buttons, and
 * then attaches a new AmountTextWatcher for the bound item. Card option clicks go straight to the
 * listener.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.common.extensions.bindOptionalClick
import com.belsaro.databinding.BankItemBinding
import com.belsaro.databinding.CardItemBinding
import com.belsaro.databinding.TextLabelBinding
import com.belsaro.ui.features.connection.paydistribution.AllocationScales
import com.belsaro.ui.features.connection.paydistribution.PayDistributionViewModel.CardItem
import com.belsaro.ui.features.connection.paydistribution.hasNoOtherEnabledBank
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionEditItem
import com.belsaro.ui.global.models.UiText
import listener.PayDistributionAdapterListener

internal class PayDistributionEditListAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    bankItems: ArrayList<PayDistributionEditItem>,
    private val activeItems: List<PayDistributionEditItem>,
    cardItems: List<CardItem>,
    private val scales: AllocationScales,
    private val isEditable: Boolean,
    private val payDistributionAdapterListener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder checks only the header and card values, so any other value,
     * VIEW_TYPE_BANK included, gets a bank row.
     */
    private val VIEW_TYPE_BANK = 1
    private val VIEW_TYPE_CARD = 4
    private val VIEW_TYPE_HEADER = 5

    /**
     * map builds new lists, so later additions to or removals from the bankItems ArrayList do not
     * show here, although the entries wrap the same item objects.
     */
    internal val items: List<ListItem> = ItemListBuilder.buildItems(bankItems, cardItems)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Because ListItem is sealed, this when is exhaustive, so a new subclass needs a branch
        // here and in onBindViewHolder.
        return when (items[position]) {
            is ListItem.BankEntry -> VIEW_TYPE_BANK
            is ListItem.CardEntry -> VIEW_TYPE_CARD
            is ListItem.SectionHeader -> VIEW_TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast relies on onCreateViewHolder having made the holder class for this position's
        // view type; a mismatch throws ClassCastException.
        when (item) {
            is ListItem.SectionHeader -> {
                (holder as SectionHeaderViewHolder).bind(item.title, item.paddingTopResId)
            }

            is ListItem.BankEntry -> {
                val viewHolder = holder as PayDistributionViewHolder
                val bankItem = item.value
                // Detach the watcher of the previously bound item before rebinding.
                viewHolder.amountWatcher?.let {
                    viewHolder.binding.textInput.removeTextChangedListener(it)
                }

                // Manual mode means the split type is Amount; the flag feeds both the options
                // check and the watcher's isEditing.
                val isManualAmount = bankItem.splitType is PayDistributionEditItem.SplitType.Amount
                val allocation = bankItem.allocation
                viewHolder.binding.bankTitle.text = allocation.displayDetails.destinationLabel ?: ""

                // A removed item that can still be restored keeps the black title; only a removed
                // item with canRestore() false is greyed, for example removed = true with
                // canRestore() = false gives arg_colorGrayTransparent50.
                val titleColor = if (bankItem.canRestore()) {
                    R.color.arg_colorBlack
                } else if (bankItem.removed) {
                    R.color.arg_colorGrayTransparent50
                } else {
                    R.color.arg_colorBlack
                }
                viewHolder.binding.bankTitle.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        titleColor
                    )
                )
                // renderState and bind run while no watcher is attached, so any text they put into
                // textInput is not reported as an amount change.
                viewHolder.renderState(bankItem)

                viewHolder.bind(bankItem)
                viewHolder.attachFocusListener()

                val maxIdentifier = allocation.id
                // Options show only for items that are not removed and that either pass
                // hasNoOtherEnabledBank for this id or allow removal.
                val shouldShowOptions = !bankItem.removed &&
                        (hasNoOtherEnabledBank(maxIdentifier, activeItems, isManualAmount) ||
                                allocation.removalDetails.canBeRemoved)
                viewHolder.binding.optionsButton.bindOptionalClick(
                    shouldShowOptions,
                    DeleteButtonBinder(viewHolder, bankItem)
                )
                // The spacer and the options button have opposite visibility, so the end space is
                // filled by exactly one of them.
                viewHolder.binding.marginEndSpace.visibility =
                    if (shouldShowOptions) android.view.View.GONE else android.view.View.VISIBLE

                // A new watcher is made on every bind and carries this item and its id as
                // fieldName, so edits report against the row's current item and not one that was
                // recycled.
                val watcher = AmountTextWatcher(
                    isEditing = isManualAmount,
                    formatConfig = scales,
                    holder = viewHolder,
                    fieldName = maxIdentifier,
                    model = bankItem
                )
                viewHolder.amountWatcher = watcher
                viewHolder.binding.textInput.addTextChangedListener(watcher)

                // The restore button shows only for removed items whose canRestore() is false,
                // which are the same items that get the grey title.
                viewHolder.binding.restoreButton.bindOptionalClick(
                    bankItem.removed && !bankItem.canRestore(),
                    ItemTextBinder(isEditable, bankItem, viewHolder)
                )
            }

            is ListItem.CardEntry -> {
                (holder as PayDistributionEntryViewHolder).bind(
                    entry = item.value, onOptionClick = payDistributionAdapterListener::onCardOptionClick
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // An unknown view type falls through to the bank holder, which also receives the listener
        // for its own callbacks.
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = TextLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SectionHeaderViewHolder(binding)
            }
            VIEW_TYPE_CARD -> {
                val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PayDistributionEntryViewHolder(binding)
            }
            else -> {
                val binding = BankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PayDistributionViewHolder(lifecycleScope, binding, payDistributionAdapterListener)
            }
        }
    }

    /**
     * Packs the card id, name and chosen action into one value for onCardOptionClick.
     */
    data class CardActionContext(
        val id: String,
        val name: String,
        val action: CardItem.OptionAction
    )

    /**
     * Extends PayDistributionAdapterListener and redeclares some of its methods; this adapter
     * calls onCardOptionClick itself and hands the whole listener to each bank holder.
     */
    interface Listener : PayDistributionAdapterListener {
        fun onAddCardClick()
        override fun onBankNameChanged(name: String)
        override fun onBankOptionClick(itemId: String)
        override fun onCardNameChanged(itemId: String, name: String)
        fun onCardOptionClick(action: CardActionContext)
        fun onAmountChanged(text: String)
    }

    sealed class ListItem {
        data class SectionHeader(
            val title: UiText,
            @androidx.annotation.DimenRes val paddingTopResId: Int
        ) : ListItem()

        data class BankEntry(
            val value: PayDistributionEditItem
        ) : ListItem()

        data class CardEntry(
            val value: CardItem
        ) : ListItem()
    }

    private object ItemListBuilder {
        /**
         * The order is: an optional card header, the cards, an optional bank header, then the
         * banks. For example, 2 cards and 3 banks give 7 entries; 0 cards and 3 banks give just
         * the 3 banks; 2 cards and 0 banks give a header plus 2 cards.
         */
        fun buildItems(bankItems: List<PayDistributionEditItem>, cardItems: List<CardItem>): List<ListItem> {
            val headerItem = if (cardItems.isNotEmpty()) {
                listOf(
                    ListItem.SectionHeader(
                        title = UiText.ResourceText(R.string.arg_dds_settings_card_section, emptyList()),
                        paddingTopResId = R.dimen.arg_0dp
                    )
                )
            } else {
                emptyList()
            }
            // The bank header appears only when both sections are present, and its 16dp top
            // padding sets it apart from the cards above.
            val bankHeaderItem = if (cardItems.isNotEmpty() && bankItems.isNotEmpty()) {
                listOf(
                    ListItem.SectionHeader(
                        title = UiText.ResourceText(R.string.arg_dds_settings_bank_section, emptyList()),
                        paddingTopResId = R.dimen.arg_16dp
                    )
                )
            } else {
                emptyList()
            }

            return headerItem +
                    cardItems.map { ListItem.CardEntry(it) } +
                    bankHeaderItem +
                    bankItems.map { ListItem.BankEntry(it) }
        }
    }
}
