/*
 * RecyclerView adapter that shows data-partner suggestions as link rows plus an optional footer
 * prompt. The items list decides row order and types, and each LinkItem holds an index into
 * searchItems, so both lists must be set consistently before the adapter binds. Selecting a row or
 * tapping the footer button calls the matching constructor callback.
 */
package com.belsaro.ui.features.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.databinding.LinkItemTextBinding
import com.belsaro.databinding.SmallPillButtonBinding
import com.belsaro.ui.components.LinkItemIcon

class SearchSuggestionsAdapter(
    private val searchPromptTitle: String,
    private val searchPromptButtonText: String,
    private val onSelect: (DataPartner) -> Unit,
    private val onBottomPromptButtonClick: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Partners that LinkItem indices point into; an index outside this list makes binding throw.
     */
    var searchItems: List<DataPartner> = emptyList()

    // Link items refer to entries of searchItems by index
    var items: List<SearchItem> = emptyList()
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type comes from the item's ViewType id, 0 for link rows and 1 for the footer, which
     * matches the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (item is SearchItem.LinkItem) {
            // For example, LinkItem(2) binds the third partner in searchItems.
            val partner = searchItems[item.index]
            val linkItemHolder = holder as LinkItemViewHolder

            linkItemHolder.logoView.bindLogo(LinkItemIcon(partner.logoUrl, partner.partnerName))
            linkItemHolder.nameView.setText(partner.partnerName)

            // The listener is reset on each bind, so a recycled row reports the partner it
            // currently shows.
            linkItemHolder.rootLayout.setOnClickListener {
                onSelect(partner)
            }
        } else {
            // BottomPromptFooter is a singleton, so an equality check identifies it.
            if (item == SearchItem.BottomPromptFooter) {
                val bottomPromptHolder = holder as BottomPromptViewHolder

                bottomPromptHolder.titleView.setText(searchPromptTitle)
                bottomPromptHolder.buttonView.text = searchPromptButtonText

                bottomPromptHolder.buttonView.setOnClickListener {
                    onBottomPromptButtonClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ViewType.LINK_ITEM.id) {
            val binding = LinkItemTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

            return LinkItemViewHolder(binding)
        } else if (viewType == ViewType.BOTTOM_PROMPT_FOOTER.id) {
            val bottomPromptBinding = SmallPillButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

            return BottomPromptViewHolder(bottomPromptBinding)
        }

        // Any id other than the two ViewType ids is rejected.
        throw RuntimeException("Unrecognized item type")
    }

    internal class LinkItemViewHolder(binding: LinkItemTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val logoView = binding.linkItemLogo
        val nameView = binding.textView
        val rootLayout = binding.root
    }

    class BottomPromptViewHolder(binding: SmallPillButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val buttonView = binding.pillButton
        val titleView = binding.labelText
    }

    /**
     * Row descriptors in which each subtype fixes its ViewType, which getItemViewType reads.
     */
    sealed class SearchItem(val type: ViewType) {
        data class LinkItem(val index: Int) : SearchItem(ViewType.LINK_ITEM)

        object BottomPromptFooter : SearchItem(ViewType.BOTTOM_PROMPT_FOOTER)
    }

    /**
     * These ids are the values RecyclerView receives as view types, so they must stay distinct.
     */
    enum class ViewType(val id: Int) {
        LINK_ITEM(0),
        BOTTOM_PROMPT_FOOTER(1)
    }
}
