package com.belsaro.ui.features.connection.authentication.login

import androidx.recyclerview.widget.RecyclerView

import com.belsaro.R
import com.belsaro.databinding.PhoneNumberBinding

/**
 * Wraps a phone number row; value changes and blur each return an AuthFieldUpdate, while focus
 * only notifies.
 */
internal class PhoneInputViewHolder(
  val binding: PhoneNumberBinding,
  val phoneCountryId: String,
  private val valueChangeListener: (String, String) -> AuthFieldUpdate,
  private val onFocusListener: (String) -> Unit,
  private val onBlurListener: (String) -> AuthFieldUpdate,
  val handleCountryFlagClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    val LAYOUT = R.layout.arg_auth_form_phone_input
  }

}
