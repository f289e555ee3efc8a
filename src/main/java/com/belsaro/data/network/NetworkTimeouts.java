package com.belsaro.data.network;

/**
 * Timeout in milliseconds.
 */
public final class NetworkTimeouts {
    /**
     * Evaluates to 3000, three seconds; the product is long, then narrowed to int.
     */
    public int timeoutMillis = (int) (1000 * 3L);
}
