package com.belsaro.ui.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs two lists of search result rows; a row is the same when it is equal.
 */
internal class SearchResultDiffCallback(
    private val oldItems: List<*>,
    private val newItems: List<*>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
