/*
 * Shows up to two fixed rows for the payroll provider picker: an "other provider" row and a
 * "search all providers" row. The row count and row types come only from the two visibility flags.
 * The other row's icon and text come from the mutable otherProviderItem. None of these setters
 * notify the adapter, so callers must trigger the refresh themselves. Clicks on either row go
 * straight to the constructor callbacks and carry no item data.
 */
package com.belsaro.ui.features.search.payrollproviders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.databinding.ArgPayrollProviderOtherItemBinding
import com.belsaro.databinding.ArgPayrollProviderSearchAllItemBinding
import com.belsaro.ui.features.search.payrollproviders.PayrollProvidersViewModel.OtherPayrollProviderItem
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.utils.setCircleResource

internal class PayrollProvidersAdapter(
    private val onOtherPayrollProviderItemClick: OtherPayrollProviderOnClickReference,
    private val onAllPayrollProvidersItemClick: SearchAllPayrollProvidersOnClickReference,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with icon 0 and empty raw text until a caller assigns a real item; it is read on each
     * bind of the other row.
     */
    var otherProviderItem: OtherPayrollProviderItem = OtherPayrollProviderItem(
        iconRes = 0,
        text = UiText.RawText("")
    )

    /**
     * These are plain vars with no notify call, so changing them takes effect only after the
     * caller notifies the adapter.
     */
    var isOtherProviderVisible = true
    var isAllProvidersVisible = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the two types that getItemViewType returns for valid rows are accepted; any other
        // value throws.
        return when (viewType) {
            TYPE_OTHER -> {
                OtherProviderViewHolder(
                    binding = ArgPayrollProviderOtherItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    otherPayrollProviderItemClick = {
                        onOtherPayrollProviderItemClick()
                    }
                )
            }
            TYPE_ALL -> {
                AllProvidersViewHolder(
                    binding = ArgPayrollProviderSearchAllItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    onAllPayrollProvidersItemClick = {
                        onAllPayrollProvidersItemClick()
                    }
                )
            }
            else -> throw IllegalArgumentException("$viewType is not supported")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same view type that chose the holder, so each cast matches.
        if (getItemViewType(position) == TYPE_OTHER) {
            (viewHolder as OtherProviderViewHolder).bindTo(otherProviderItem)
        } else if (getItemViewType(position) == TYPE_ALL) {
            (viewHolder as AllProvidersViewHolder).bindTo()
        }
    }

    class OtherProviderViewHolder(
        private val binding: ArgPayrollProviderOtherItemBinding,
        otherPayrollProviderItemClick: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.contentLayout.setOnClickListener {
                onItemClicked(
                    otherPayrollProviderItemClick = otherPayrollProviderItemClick,
                )
            }
        }

        fun bindTo(otherProviderItem: OtherPayrollProviderItem) {
            with(binding) {
                // The icon and text are bound on every call, so a changed otherProviderItem shows
                // on the next rebind.
                iconView.setCircleResource(otherProviderItem.iconRes)
                otherPayrollProviderTextView.setLocalizedText(root.context, otherProviderItem.text)
            }
        }

        private fun onItemClicked(
            otherPayrollProviderItemClick: () -> Unit,
        ) {
            // Ignores taps while the holder is not bound to an adapter position.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                otherPayrollProviderItemClick()
        }
    }

    class AllProvidersViewHolder(
        binding: ArgPayrollProviderSearchAllItemBinding,
        onAllPayrollProvidersItemClick: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The icon never changes, so it is set once at creation and bindTo has nothing to do.
            binding.iconView.setCircleResource(R.drawable.arg_ic_search)
            binding.contentLayout.setOnClickListener {
                onItemClicked(onAllPayrollProvidersItemClick)
            }
        }

        fun bindTo() {

        }

        private fun onItemClicked(
            onAllPayrollProvidersItemClick: () -> Unit,
        ) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                onAllPayrollProvidersItemClick()
        }
    }

    override fun getItemCount(): Int {
        // Both flags on gives 2 rows (other, then all). Only the all flag on gives 1 row (all). If
        // the all flag is off, the count is 0 even when the other row is visible.
        return when {
            isAllProvidersVisible and isOtherProviderVisible -> 2
            isAllProvidersVisible and !isOtherProviderVisible -> 1
            else -> 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position 0 is the other row when that row is shown, else the all row. Position 1
            // exists only when both rows show, so it is always the all row.
            0 -> if (isOtherProviderVisible) TYPE_OTHER else TYPE_ALL
            1 -> TYPE_ALL
            else -> position
        }
    }

    companion object {
        /**
         * The type ids match the row order when both rows are shown.
         */
        private const val TYPE_OTHER = 0
        private const val TYPE_ALL = 1
    }
}
