/*
 * A shared no-op function object for any () -> Unit slot.
 */
package com.belsaro.ui.features.connection.connecting

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
