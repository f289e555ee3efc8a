package com.belsaro.ui.features.forms.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.databinding.IconTextBinding
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.utils.loadAvatar

/**
 * The header row of a form page: title, description and the item's logo.
 */
class TextFieldViewHolder(val binding: IconTextBinding): RecyclerView.ViewHolder(binding.root) {
    /**
     * A null [icon] hides the logo.
     */
    internal fun bind(title: String, description: String, icon: LinkItemIcon?) {
        binding.label.text = title
        binding.value.text = description
        binding.icon.isVisible = icon != null
        icon?.let { binding.icon.loadAvatar(it.logoUrl, it.name) }
    }
}
