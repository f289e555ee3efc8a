/*
 * Zero-argument callback that reports focus for its stored field id to the owning view holder.
 */
package com.belsaro.ui.features.connection.authentication.login

internal class ForwardFieldIdLambda(
    private val owner: TextInputViewHolder,
    private val fieldId: String
) : () -> Unit {

    override fun invoke() = owner.onFocusListener(fieldId)
}
