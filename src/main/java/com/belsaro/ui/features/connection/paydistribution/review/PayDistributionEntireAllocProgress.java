/*
 * Serializable value pairing an int with a float progress value, compared and hashed by both
 * fields.
 */
package com.belsaro.ui.features.connection.paydistribution.review;

import java.io.Serializable;

public final class PayDistributionEntireAllocProgress implements Serializable {
    public final int contentToNavBar;
    public final float progressValue;

    public PayDistributionEntireAllocProgress(
            final int contentToNavBar,
            final float progressValue
    ) {
        this.contentToNavBar = contentToNavBar;
        this.progressValue = progressValue;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PayDistributionEntireAllocProgress)) return false;
        final PayDistributionEntireAllocProgress that = (PayDistributionEntireAllocProgress)other;
        if (this.contentToNavBar != that.contentToNavBar) return false;
        // Float.compare is used instead of !=, so NaN equals NaN and 0.0 differs from -0.0; this
        // matches Float.hashCode below and keeps equal objects hashing equally.
        if (Float.compare(this.progressValue, that.progressValue) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.contentToNavBar);
        // Float.hashCode hashes the float's bit pattern, so 0.0 and -0.0 give different hashes,
        // consistent with equals.
        result = 31*result + Float.hashCode(this.progressValue);
        return result;
    }

    @Override
    public String toString() {
        return "PayDistributionEntireAllocProgress(contentToNavBar=" + this.contentToNavBar + ", progressValue=" + this.progressValue + ")";
    }
}
