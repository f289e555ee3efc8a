/*
 * Shows payroll provider rows in a RecyclerView through ListAdapter, which diffs each submitted
 * list with the nested callback and rebinds only the rows that changed. The adapter builds each
 * holder with a lambda that maps a clicked adapter position back to the current item and passes
 * that item to the constructor callback. Holders therefore keep no item reference of their own.
 */
package com.belsaro.ui.features.search.payrollproviders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.databinding.ArgPayrollProviderItemBinding
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.search.payrollproviders.model.PayrollProviderItem

internal class PayrollProviderAdapter(
    private val onPayrollProviderItemClick: PayrollProviderSelectLambda
) : ListAdapter<PayrollProviderItem, RecyclerView.ViewHolder>(
    PayrollProviderDiffCallback()
) {

    /**
     * The cast holds because onCreateViewHolder only ever creates PayrollProviderViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PayrollProviderViewHolder).bindTo(getItem(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return PayrollProviderViewHolder(
            payrollProviderItemBinding = ArgPayrollProviderItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            ),
            itemClickAtPosition = { itemAtPosition ->
                onPayrollProviderItemClick(getItem(itemAtPosition))
            },
        )
    }

    class PayrollProviderViewHolder(
        val payrollProviderItemBinding: ArgPayrollProviderItemBinding,
        itemClickAtPosition: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(payrollProviderItemBinding.root) {

        /**
         * The listener is set once per holder and reused across every later rebind.
         */
        init {
            payrollProviderItemBinding.payrollProviderItemLayout.setOnClickListener {
                onItemClicked(itemClickAtPosition)
            }
        }

        private fun onItemClicked(
            itemClickAtPosition: (position: Int) -> Unit
        ) {
            // Skips taps while the holder has no adapter position, such as during a removal
            // animation, so getItem is never called with NO_POSITION.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                itemClickAtPosition(bindingAdapterPosition)
        }

        fun bindTo(payrollProviderItem: PayrollProviderItem) {
            with(payrollProviderItemBinding) {
                payrollProviderItemTitle.text = payrollProviderItem.title
                payrollProviderLinkItemLogo.bindLogo(LinkItemIcon(payrollProviderItem.logoUrl, payrollProviderItem.title))
            }
        }
    }

    class PayrollProviderDiffCallback : DiffUtil.ItemCallback<PayrollProviderItem>() {
        override fun areItemsTheSame(
            oldPayrollProviderItem: PayrollProviderItem,
            newPayrollProviderItem: PayrollProviderItem
        ): Boolean {
            // Identity is the title alone, so two providers with the same title count as the same
            // item moved or changed.
            return oldPayrollProviderItem.title == newPayrollProviderItem.title
        }

        override fun areContentsTheSame(
            oldPayrollProviderItem: PayrollProviderItem,
            newPayrollProviderItem: PayrollProviderItem
        ): Boolean {
            // Compares the items with equals, so any field that equals checks triggers a rebind of
            // that row.
            return oldPayrollProviderItem == newPayrollProviderItem
        }
    }
}
