/*
 * Adapts a Boolean callback into a call on the owning view holder, passing the stored field id
 * with each value.
 */
package com.belsaro.ui.features.connection.authentication.login

internal class BooleanCallbackLambda(
    private val owner: TextInputViewHolder,
    private val fieldId: String
) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        owner.passwordDisplayChangeListener(fieldId, booleanValue)
    }
}
