package com.belsaro.common.extensions

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Enables or disables HTTP logging for this OkHttpClient.
 *
 * When enabled, the client logs the full request and response bodies.
 * When disabled, no HTTP logs are emitted.
 *
 * @param shouldEnable Set to true to enable body logging, false to disable it.
 */
public fun OkHttpClient.Builder.setLoggingEnabled(shouldEnable: Boolean) {
    if (shouldEnable) {
        // BODY logs headers and full request and response bodies, including any credentials they
        // carry.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        addInterceptor(loggingInterceptor)
    } else {
        // Explicitly set logging to NONE → no logs will be emitted
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        addInterceptor(loggingInterceptor)
    }
}
