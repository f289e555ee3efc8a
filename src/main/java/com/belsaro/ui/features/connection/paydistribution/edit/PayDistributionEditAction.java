/*
 * Three edit actions on a distribution entry, each with a raw string form.
 */
package com.belsaro.ui.features.connection.paydistribution.edit;

public enum PayDistributionEditAction {
    REMOVE("remove"),
    RESTORE("restore"),
    MARK_PRIMARY("mark_as_primary");

    private final String raw;

    PayDistributionEditAction(final String raw) {
        this.raw = raw;
    }

    public String getRaw() {
        return this.raw;
    }
}
