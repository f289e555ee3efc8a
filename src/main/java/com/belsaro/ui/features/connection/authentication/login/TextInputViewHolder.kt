/*
 * Holds a text-based auth form row's binding and callbacks: value-change and blur return
 * AuthTextFieldData, focus only notifies, and password display takes a key and flag.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.recyclerview.widget.RecyclerView

import com.belsaro.R
import com.belsaro.databinding.FloatingHintPairBinding

/*
 Handle the logic for a view of type "text based input".
 */
internal class TextInputViewHolder(
  val binding: FloatingHintPairBinding,
  internal val valueChangeListener: (String, String) -> AuthTextFieldData,
  internal val onFocusListener: (String) -> Unit,
  internal val onBlurListener: (String) -> AuthTextFieldData,
  internal val passwordDisplayChangeListener: (String, Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * The layout resource sits in the companion so it can be read without a holder instance.
   */
  companion object {
    val LAYOUT = R.layout.arg_auth_form_text_based_input
  }
}
