/*
 * Binds one section header row by setting its localized title and its top padding, both chosen per
 * item by the adapter's list builder.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import androidx.annotation.DimenRes
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.databinding.TextLabelBinding
import com.belsaro.ui.global.models.UiText

internal class SectionHeaderViewHolder(
    val binding: TextLabelBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: UiText, @DimenRes paddingTopResId: Int) {
        binding.textView.setLocalizedText(binding.root.context, title)
        // getDimension returns pixels as a Float, and toInt truncates any fraction.
        binding.root.updatePadding(top = binding.root.resources.getDimension(paddingTopResId).toInt())
    }
}
