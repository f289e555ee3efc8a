/*
 * Shows search results in a RecyclerView, plus one optional extra row whose click calls the
 * can't-find callback. That row sits either before or after the results. showHeader and
 * headerAtTop control the position mapping: getItemViewType picks the extra row's position, and
 * bindResultViewHolder shifts the item index back by one when that row is on top. Each result row
 * shows the partner name, logo and a category line. SearchItemMapper.resolveState may replace that
 * line with an account status; otherwise a hint can add its labels and logo.
 */
package com.belsaro.ui.features.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.databinding.SearchResultItemBinding
import com.belsaro.databinding.TextViewBinding
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.connection.paydistribution.isItemLinkable
import com.belsaro.ui.global.AppState
import com.belsaro.ui.model.DdsErrorType
import com.belsaro.ui.utils.setCircleResource

class SearchResultsAdapter internal constructor(
    private val appState: AppState,
    private val onSearchResultClicked: SearchItemClickReference,
    private val onCantFindLinkItemClicked: CantFindLinkItemReference,
    private val cantFindLinkItemTitle: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val resultViewType = 1
    private val cantFindViewType = 2
    
    /**
     * Setting these does not notify the RecyclerView, so the caller has to refresh the adapter
     * after changing them.
     */
    var items: List<SearchResultItem> = listOf()
    var showHeader = false
    var headerAtTop = false

    /**
     * The extra row adds one to the count only when showHeader is true. For example, 3 items with
     * the header give 4 rows.
     */
    override fun getItemCount(): Int = items.size + if (showHeader) 1 else 0

    /**
     * The extra row is at 0 when it is on top, and at items.size (just past the last result)
     * otherwise. With showHeader false, the comparison is against null, so every position is a
     * result.
     */
    override fun getItemViewType(position: Int): Int =
        if ((if (showHeader) if (headerAtTop) 0 else items.size else null) == position)
            cantFindViewType
        else
            resultViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (getItemViewType(position)) {
        cantFindViewType -> bindCantFindViewHolder(holder as CantFindLinkViewHolder)
        resultViewType -> bindResultViewHolder(holder as SearchResultViewHolder, position)
        else -> Unit
    }

    /**
     * Any view type other than resultViewType gets the can't-find holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            resultViewType -> SearchResultViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> CantFindLinkViewHolder(TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    private fun bindResultViewHolder(
        holder: SearchResultViewHolder,
        position: Int
    ) {
        // With the header on top, position 1 maps to items[0]. With the header at the bottom,
        // positions match items directly.
        val item = if (headerAtTop && showHeader) items[position - 1] else items[position]
        val dataPartner = item.dataPartner

        holder.apply {
            // content
            nameTextView.text = dataPartner.partnerName
            categoryTextView.text = dataPartner.kindLabel
            // Text and colour are reset on every bind because recycled holders keep whatever the
            // previous row set.
            categoryTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.arg_colorGray40))
            // A standalone provider with no logo URL gets the fixed no-integration drawable
            // instead of a loaded logo.
            if (dataPartner.isStandaloneProvider && dataPartner.logoUrl == null) {
                logoView.setCircleResource(
                    resId = R.drawable.arg_ic_link_item_no_integration
                )
            } else {

                logoView.bindLogo(
                    logo = LinkItemIcon(
                        logoUrl = dataPartner.logoUrl,
                        name = dataPartner.partnerName
                    )
                )
            }

            // The linkability check from isItemLinkable is passed as resolveState's second
            // argument. A non-null status takes priority over any hint.
            val accountStatus = SearchItemMapper.resolveState(item, isItemLinkable(appState, dataPartner))
            when {
                accountStatus != null -> {
                    hintLogo.visibility = View.GONE
                    hintBackground.visibility = View.GONE
                    categoryTextView.text = holder.itemView.context.getString(accountStatus.textResId)
                    categoryTextView.setTextColor(ContextCompat.getColor(holder.itemView.context, accountStatus.textColorResId))
                }

                // The hint shows only when it exists and is flagged for search.
                dataPartner.hint != null && dataPartner.hintShownInSearch -> {
                    val hint = dataPartner.hint!!
                    // The category line becomes the kind label, connector label and key label
                    // joined by spaces. For example, A, B and C become "A B C".
                    categoryTextView.text = listOf(
                        categoryTextView.text.toString(),
                        hint.connectorLabel,
                        hint.keyLabel,
                    )
                        .joinToString(" ")
                    hintLogo.visibility = View.VISIBLE
                    hintBackground.visibility = View.VISIBLE
                    hintLogo.bindLogo(
                        logo = LinkItemIcon(
                            logoUrl = hint.logoUrl,
                            name = hint.keyLabel
                        )
                    )
                }

                else -> {
                    // Hint views are hidden explicitly so a recycled row doesn't keep a previous
                    // row's hint.
                    hintLogo.visibility = View.GONE
                    hintBackground.visibility = View.GONE
                }
            }

            // on click
            itemView.setOnClickListener { onSearchResultClicked(item) }
        }
    }

    private fun bindCantFindViewHolder(
        holder: CantFindLinkViewHolder
    ) {
        holder.apply {
            textView.text = cantFindLinkItemTitle
            itemView.setOnClickListener { onCantFindLinkItemClicked() }
        }
    }


    /**
     * Holds the bound views of one result row so binding doesn't look them up again.
     */
    internal class SearchResultViewHolder(
        binding: SearchResultItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val logoView = binding.linkLogo
        val nameTextView = binding.nameTextView
        val categoryTextView = binding.categoryTextView
        val hintLogo = binding.hintLogo
        val hintBackground = binding.hintBackground
    }

    class CantFindLinkViewHolder(
        binding: TextViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val textView = binding.textView
    }

    /**
     * The partner data plus account, pay distribution and DDS state. SearchItemMapper reads these
     * to decide a row's status.
     */
    data class SearchResultItem(
        val accountId: String?,
        val partnerStatus: ConnectionStatus?,
        val partnerError: String?,
        val dataPartner: DataPartner,
        val payDistributionStatus: SyncStatus?,
        val payDistributionError: String?,
        val hasSubmittedDocuments: Boolean,
        val wasConnected: Boolean,
        val isEntirePd: Boolean,
        val isPercentAndAmount: Boolean,
        val ddsIssue: DdsErrorType?,
    ) {
        /** The status that ConnectedAccountItemView shows; see [SearchItemMapper.resolveState]. */
        fun itemStatus(isOptional: Boolean): AccountStatus? = SearchItemMapper.resolveState(this, isOptional)
    }
}
