/*
 * Checked exception, also exposed as one shared instance named INSTANCE.
 */
package com.belsaro.data.network.exceptions;

public final class ConnectionLostException extends Exception {
    public static final ConnectionLostException INSTANCE = new ConnectionLostException();
}
