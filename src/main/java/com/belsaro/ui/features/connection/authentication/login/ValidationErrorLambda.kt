/*
 * Callback that runs the holder's blur handler for its field and shows the resulting error text,
 * or clears it when there is no error.
 */
package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.common.extensions.resolveText

internal class ValidationErrorLambda(
    private val owner: TextInputViewHolder,
    private val fieldId: String
) : () -> Unit {

    override fun invoke() {
        owner.binding.secondEditText.errorText = owner.onBlurListener(fieldId).error?.let { uiText ->
            owner.binding.root.context.resolveText(uiText)
        }
    }
}
