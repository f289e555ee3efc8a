/*
 * Wraps a boolean fixed at construction into a no-argument function that runs onTrue, or nothing
 * if onTrue is null, or else runs onFalse.
 */
package com.belsaro.ui

class ConditionalCallback(
    private val condition: Boolean,
    private val onTrue: (() -> Unit)?,
    private val onFalse: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (condition) {
            onTrue?.invoke()
        } else {
            onFalse.invoke()
        }
    }
}
