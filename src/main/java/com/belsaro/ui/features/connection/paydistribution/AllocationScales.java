/*
 * Immutable pair of int values, amount and percent, with field-by-field equality and a matching
 * hash.
 */
package com.belsaro.ui.features.connection.paydistribution;

public final class AllocationScales {
    public final int amount;
    public final int percent;

    public AllocationScales(
            final int amount,
            final int percent
    ) {
        this.amount = amount;
        this.percent = percent;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AllocationScales)) return false;
        final AllocationScales that = (AllocationScales)other;
        if (this.amount != that.amount) return false;
        if (this.percent != that.percent) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the identity, so amount=2 and percent=3 hash to 31*2+3 = 65;
        // swapping them gives 31*3+2 = 95, so order matters.
        int result = Integer.hashCode(this.amount);
        result = 31*result + Integer.hashCode(this.percent);
        return result;
    }

    @Override
    public String toString() {
        return "AllocationScales(amount=" + this.amount + ", percent=" + this.percent + ")";
    }
}
