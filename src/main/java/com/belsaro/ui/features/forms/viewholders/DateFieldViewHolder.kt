package com.belsaro.ui.features.forms.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.common.extensions.resolveText
import com.belsaro.databinding.FloatingHintBinding
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.forms.FormsAdapter

/**
 * The text-input row of a form page.
 */
internal class DateFieldViewHolder(val binding: FloatingHintBinding): RecyclerView.ViewHolder(binding.root) {
    /**
     * Shows the field's title as the hint, its value and error, and writes edits back through
     * [FormValueUpdater].
     */
    fun bind(item: FormsAdapter.FormItem.TextInputItem, viewModel: FormViewModel) {
        val (key, field) = item.entry
        binding.titleText.text = field.help
        binding.titleText.isVisible = field.help != null
        with(binding.hintEditText) {
            setValueChangeListener(FormValueUpdater(viewModel, key))
            hint = field.title
            setText(field.value)
            errorText = field.error?.let { context.resolveText(it) }
        }
    }
}
