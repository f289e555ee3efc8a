package com.belsaro.ui.features.connection.authentication.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin function as an [androidx.lifecycle.Observer].
 *
 * @param T Type of the observed data.
 * @property function The Kotlin lambda to be called on data changes.
 */
internal class ObserverFunctionAdapter<T>(
    private val function: Function1<T, Unit>,
): FunctionAdapter, Observer<T> {

    override fun getFunctionDelegate(): Function<*> =
        this.function

    /**
     * Two adapters wrapping an equal function compare equal, so a fresh wrapper of the same lambda
     * matches an already registered observer.
     */
    override fun equals(
        other: Any?,
    ): Boolean {
        return if (
            other is Observer<*> &&
            other is FunctionAdapter
        ) {
            this.function == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Kept consistent with equals: the hash depends only on the wrapped function.
     */
    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(
        value: T,
    ) {
        return this.function.invoke(
            value,
        )
    }
}
