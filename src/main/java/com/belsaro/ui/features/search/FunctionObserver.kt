package com.belsaro.ui.features.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A class that wraps a function to massage it into an Observer
 */
class FunctionObserver(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter{
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two wrappers of the same function compare equal, so a new wrapper can match an observer
     * registered earlier.
     */
    override fun equals(other: Any?): Boolean = function == (other as? Observer<*> as? FunctionAdapter)?.functionDelegate
    /**
     * The hash comes from the function, matching equals.
     */
    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
