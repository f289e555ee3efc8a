/*
 * Closed set of three stateless change kinds: addition, update and removal, each with a shared
 * INSTANCE.
 */
package com.belsaro.ui.features.connection.paydistribution.models;

public abstract class PayDistributionChange {

    public PayDistributionChange() {}

    /**
     * The int argument is ignored.
     */
    public PayDistributionChange(final int k) {
        this();
    }

    /**
     * No equals override exists here, so an instance built with new is not equal to INSTANCE.
     */
    public static final class AdditionChange extends PayDistributionChange {
        public static final AdditionChange INSTANCE = new AdditionChange();

        public AdditionChange() {
            super(0);
        }
    }

    public static final class UpdateChange extends PayDistributionChange {
        public static final UpdateChange INSTANCE = new UpdateChange();

        public UpdateChange() {
            super(0);
        }
    }

    public static final class RemovalChange extends PayDistributionChange {
        public static final RemovalChange INSTANCE = new RemovalChange();

        public RemovalChange() {
            super(0);
        }
    }
}
