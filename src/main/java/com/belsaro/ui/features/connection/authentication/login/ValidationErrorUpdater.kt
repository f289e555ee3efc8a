/*
 * On blur, runs the holder's blur validation for one field and shows the resolved error on the
 * second phone input, clearing it when there is none.
 */
package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.common.extensions.resolveText

internal class ValidationErrorUpdater(
    private val presenter: PhoneInputViewHolder,
    private val fieldName: String
) : () -> Unit {
    override fun invoke() {
        val errorMsg = presenter.onBlurListener(fieldName).error
        presenter.binding.secondPhoneInput.validationErrorText =
            errorMsg?.let { presenter.binding.root.context.resolveText(it) }
    }
}
