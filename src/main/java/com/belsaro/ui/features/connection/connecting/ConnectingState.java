/*
 * Serializable closed set of five connection-progress states: idle, loading, success, error and
 * cancelled. Each state is a stateless subclass with a shared INSTANCE.
 */
package com.belsaro.ui.features.connection.connecting;

import java.io.Serializable;

public abstract class ConnectingState implements Serializable {

    public ConnectingState() {}

    /**
     * The int parameter is discarded.
     */
    public ConnectingState(final int k) {
        this();
    }

    /**
     * None of these classes override equals, and a deserialized copy is a new object. After a
     * round trip through serialization, match a state by its class rather than by == against
     * INSTANCE.
     */
    public static final class IdleState extends ConnectingState {
        public static final IdleState INSTANCE = new IdleState();

        public IdleState() {
            super(0);
        }
    }

    public static final class LoadingState extends ConnectingState {
        public static final LoadingState INSTANCE = new LoadingState();

        public LoadingState() {
            super(0);
        }
    }

    public static final class SuccessState extends ConnectingState {
        public static final SuccessState INSTANCE = new SuccessState();

        public SuccessState() {
            super(0);
        }
    }

    public static final class ErrorState extends ConnectingState {
        public static final ErrorState INSTANCE = new ErrorState();

        public ErrorState() {
            super(0);
        }
    }

    public static final class CancelledState extends ConnectingState {
        public static final CancelledState INSTANCE = new CancelledState();

        public CancelledState() {
            super(0);
        }
    }
}
