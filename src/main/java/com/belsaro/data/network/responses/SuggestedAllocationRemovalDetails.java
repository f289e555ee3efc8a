/*
 * Holds three removal flags for a suggested allocation, read from JSON by Gson under snake_case
 * keys, and acts as an immutable value whose equality, hashing and text come from the three flags
 * alone. copyWithRemoved is the only shown way to change a flag, and it yields a new object with
 * isRemoved replaced.
 */
package com.belsaro.data.network.responses;

import com.google.gson.annotations.SerializedName;

public final class SuggestedAllocationRemovalDetails {
    @SerializedName("is_removed")
    private final boolean isRemoved;
    @SerializedName("can_be_removed")
    private final boolean canBeRemoved;
    @SerializedName("must_be_removed")
    private final boolean mustBeRemoved;

    public SuggestedAllocationRemovalDetails(boolean isRemoved, boolean canBeRemoved, boolean mustBeRemoved) {
        this.isRemoved = isRemoved;
        this.canBeRemoved = canBeRemoved;
        this.mustBeRemoved = mustBeRemoved;
    }

    /**
     * Returns a copy of the given details with only the removed flag replaced.
     */
    public static SuggestedAllocationRemovalDetails copyWithRemoved(SuggestedAllocationRemovalDetails details,
            boolean isRemoved) {
        // The other two flags carry over unchanged. A null details throws NullPointerException
        // here.
        boolean canBeRemoved = details.canBeRemoved;
        boolean mustBeRemoved = details.mustBeRemoved;
        return new SuggestedAllocationRemovalDetails(isRemoved, canBeRemoved, mustBeRemoved);
    }

    public final boolean getMustBeRemoved() {
        return mustBeRemoved;
    }

    public final boolean isRemoved() {
        return isRemoved;
    }

    public final boolean getCanBeRemoved() {
        return canBeRemoved;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof SuggestedAllocationRemovalDetails)) {
            return false;
        }
        SuggestedAllocationRemovalDetails other = (SuggestedAllocationRemovalDetails) o;
        if (isRemoved != other.isRemoved) {
            return false;
        }
        if (canBeRemoved != other.canBeRemoved) {
            return false;
        }
        return mustBeRemoved == other.mustBeRemoved;
    }

    @Override
    public final int hashCode() {
        // Folds the flags as ((isRemoved*31)+canBeRemoved)*31+mustBeRemoved. For example, true,
        // false, true gives 31*31+1 = 962. Equal objects always hash equally.
        int result = (isRemoved ? 1 : 0) * 31;
        result = (result + (canBeRemoved ? 1 : 0)) * 31;
        return result + (mustBeRemoved ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SuggestedAllocationRemovalDetails(isRemoved=" + isRemoved + ", canBeRemoved=" + canBeRemoved
                + ", mustBeRemoved=" + mustBeRemoved + ")";
    }
}
