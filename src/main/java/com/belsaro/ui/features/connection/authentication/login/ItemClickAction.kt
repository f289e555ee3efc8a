/*
 * Forwards a click to the holder's focus listener, passing the value fixed at construction.
 */
package com.belsaro.ui.features.connection.authentication.login

internal class ItemClickAction(
    private val presenter: PhoneInputViewHolder,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        presenter.onFocusListener(value)
    }
}
