/*
 * Immutable value holding four int values for a three-circle loader's finishing state, with
 * equality, hashing and text built from all four fields. The constructor takes only first, third
 * and passed, and fixes second for every instance.
 */
package com.belsaro.ui.components.loader;

public final class ThreeCirclesFinishingState {
    public final int first;
    public final int second;
    public final int third;
    public final int passed;

    public ThreeCirclesFinishingState(
            final int first,
            final int third,
            final int passed
    ) {
        this.first = first;
        // second is not a constructor parameter, so every instance gets 1000; equals and hashCode
        // still include it, but it can never tell two instances apart.
        this.second = 1000;
        this.third = third;
        this.passed = passed;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ThreeCirclesFinishingState)) return false;
        final ThreeCirclesFinishingState that = (ThreeCirclesFinishingState)other;
        if (this.first != that.first) return false;
        if (this.second != that.second) return false;
        if (this.third != that.third) return false;
        if (this.passed != that.passed) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is a plain base-31 fold: first=1,
        // third=2, passed=3 gives ((1*31+1000)*31+2)*31+3 = 990,890.
        int result = Integer.hashCode(this.first);
        result = 31*result + Integer.hashCode(this.second);
        result = 31*result + Integer.hashCode(this.third);
        result = 31*result + Integer.hashCode(this.passed);
        return result;
    }

    @Override
    public String toString() {
        return "LoadingThreeCirclesFinishing(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ", passed=" + this.passed + ")";
    }
}
