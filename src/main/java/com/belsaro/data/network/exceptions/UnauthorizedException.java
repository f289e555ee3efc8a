/*
 * Checked exception, also exposed as one shared instance named INSTANCE.
 */
package com.belsaro.data.network.exceptions;

public final class UnauthorizedException extends Exception {
    public static final UnauthorizedException INSTANCE = new UnauthorizedException();
}
