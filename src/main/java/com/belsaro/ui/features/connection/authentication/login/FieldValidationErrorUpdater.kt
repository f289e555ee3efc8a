/*
 * Runs the holder's value-change validation for one field on each new text and shows the resolved
 * error on the second phone input, clearing it when the check returns no error.
 */
package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.common.extensions.resolveText

internal class FieldValidationErrorUpdater(
    private val presenter: PhoneInputViewHolder,
    private val fieldName: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        val errorMsg = presenter.valueChangeListener(fieldName, it).error
        presenter.binding.secondPhoneInput.validationErrorText =
            errorMsg?.let { text -> presenter.binding.root.context.resolveText(text) }
    }
}
