/*
 * Binds a selector row of the auth form from an AuthFieldHolder, showing its label and current
 * value and passing the holder back when tapped.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.recyclerview.widget.RecyclerView

import com.belsaro.R
import com.belsaro.databinding.SelectorPairBinding

internal class SelectorInputViewHolder(
  private val binding: SelectorPairBinding,
  handleOptionSelectorClick: (AuthFieldHolder) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
  private val optionClickListener = handleOptionSelectorClick
  fun bind(
    fieldHolder: AuthFieldHolder,
    valueText: String?
  ) {
    binding.selectorInput.apply {
      contentDescription = "${fieldHolder.key}-auth-field"
      hint = fieldHolder.config.label
      // The qualifier is required because the parameter of the same name shadows the view's
      // property.
      this.valueText = valueText
      setOnClickListener {
        optionClickListener.invoke(fieldHolder)
      }
    }
  }

  companion object {
    val LAYOUT = R.layout.arg_auth_form_selector_input
  }
}
