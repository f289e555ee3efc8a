package com.belsaro.ui.features.forms.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.belsaro.databinding.IconTextBinding

/**
 * Holds only the binding; it defines no bind step of its own.
 */
class TextFieldViewHolder(val binding: IconTextBinding): RecyclerView.ViewHolder(binding.root)
