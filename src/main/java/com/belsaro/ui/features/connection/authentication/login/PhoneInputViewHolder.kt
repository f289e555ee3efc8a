package com.belsaro.ui.features.connection.authentication.login

import androidx.recyclerview.widget.RecyclerView

import com.belsaro.R
import com.belsaro.databinding.PhoneNumberBinding

/**
 * Wraps a phone number row; value changes and blur each return an AuthTextFieldData, while focus
 * only notifies.
 */
internal class PhoneInputViewHolder(
  val binding: PhoneNumberBinding,
  val phoneCountryId: String,
  internal val valueChangeListener: (String, String) -> AuthTextFieldData,
  internal val onFocusListener: (String) -> Unit,
  internal val onBlurListener: (String) -> AuthTextFieldData,
  @JvmField val handleCountryFlagClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    val LAYOUT = R.layout.arg_auth_form_phone_input
  }

}
