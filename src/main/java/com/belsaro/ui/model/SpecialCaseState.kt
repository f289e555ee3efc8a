/*
 * Models the stages of loading a special-case pay distribution: four singleton states and a
 * Success that carries the result, which may be null. Because the class is sealed, a when over it
 * can cover all five cases.
 */
package com.belsaro.ui.model

import com.belsaro.ui.features.connection.paydistribution.models.PayDistribution

internal sealed class SpecialCaseState {
    object Initial : SpecialCaseState()
    object Loading : SpecialCaseState()
    object Failure : SpecialCaseState()
    object Empty : SpecialCaseState()
    /**
     * Accepts only a PartialPd but exposes it as PayDistribution; a null result hashes to 0
     * through Kotlin's null-safe hashCode.
     */
    class Success(specialCase: PayDistribution.PartialPd?) : SpecialCaseState() {
        val specialCase: PayDistribution? = specialCase

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (specialCase != other.specialCase) return false

            return true
        }

        override fun hashCode(): Int {
            return specialCase.hashCode()
        }

        override fun toString(): String {
            return "Success(specialCase=$specialCase)"
        }

    }
}
