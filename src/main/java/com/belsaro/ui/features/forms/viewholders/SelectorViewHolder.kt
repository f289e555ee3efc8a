/*
 * Binds a selection row and routes taps into an option picker. The row shows the chosen value
 * under its title or, when empty, either the resolved error with a blank hint or just the title.
 * onSelectorClick fills the shared OptionPickerViewModel from the field before calling the
 * caller's handler.
 */
package com.belsaro.ui.features.forms.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.common.extensions.resolveText
import com.belsaro.databinding.SelectorInputBinding
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.features.forms.FormsAdapter
import com.belsaro.ui.features.forms.model.FormField
import com.belsaro.ui.model.OptionPickerItem

internal class SelectorViewHolder(val binding: SelectorInputBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        inputItem: FormsAdapter.FormItem.SelectionItem,
        handleSelectorClick: () -> Unit,
        optionPickerViewModel: OptionPickerViewModel
    ) {
        val (_, value) = inputItem.entry
        (binding.selectorInput).apply {
            // A chosen value overrides any error, so errorText is cleared even if the field still
            // holds one.
            if(value.value.isNotEmpty()) {
                hint = value.title
                valueText = value.value
                errorText = null
            } else {
                valueText = null
                // Every branch sets hint, valueText and errorText, so a recycled view keeps
                // nothing stale from an earlier item.
                value.error?.let {
                    hint = ""
                    errorText = context.resolveText(it)
                } ?: run {
                    hint = value.title
                    errorText = null
                }
            }
            setOnClickListener {
                onSelectorClick(inputItem.entry, value, optionPickerViewModel, handleSelectorClick, it)
            }
        }
    }

    companion object {
        internal fun onSelectorClick(
            entry: Map.Entry<String, FormField>,
            item: FormField,
            optionPickerViewModel: OptionPickerViewModel,
            handleSelectorClick: () -> Unit,
            it: View
        ) {
            // The field key goes into both searchText and each option's listId. Each option's
            // value serves as both its id and its title.
            optionPickerViewModel.searchText = entry.key
            optionPickerViewModel.options = item.options.map {
                OptionPickerItem(
                    id = it.value,
                    title = it.value,
                    imageUrl = it.imageUrl,
                    listId = entry.key
                )
            }
            // selectedKey receives the field's shortTitle, falling back to title, rather than the
            // current value.
            optionPickerViewModel.selectedKey = item.shortTitle ?: item.title
            optionPickerViewModel.isFiltering = true
            handleSelectorClick()
        }
    }
}
