/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to that function.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) : Unit = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter is compared by its delegate, so two observers
     * wrapping the same function are equal and, through hashCode, hash alike.
     */
    override fun equals(other: Any?) : Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode() = function.hashCode()
}
