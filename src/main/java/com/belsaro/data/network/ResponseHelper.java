/*
 * Throws Retrofit's HttpException for any unsuccessful response; a successful response returns
 * normally.
 */
package com.belsaro.data.network;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseHelper {
    public static final void checkResponse(Response<?> response) {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
    }
}
