/*
 * Adapts a no-argument callback to a Boolean listener and ignores the Boolean value.
 */
package com.belsaro.ui.features.intro

internal class InvokeCallbackLambda(private val callback: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback()
    }
}
