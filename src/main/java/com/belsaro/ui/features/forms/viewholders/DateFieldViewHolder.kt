package com.belsaro.ui.features.forms.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.belsaro.databinding.FloatingHintBinding

/**
 * Holds only the binding; it defines no bind step of its own.
 */
class DateFieldViewHolder(val binding: FloatingHintBinding): RecyclerView.ViewHolder(binding.root)
