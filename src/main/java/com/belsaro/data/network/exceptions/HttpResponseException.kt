/*
 * Exception carrying an HTTP status code and optional error body, compared by value on both.
 */
package com.belsaro.data.network.exceptions

data class HttpResponseException(val errBody: String?, val code: Int) : Exception() {
    override fun toString(): String = "HttpResponseException(code=$code, errBody=$errBody)"

    override fun hashCode(): Int = code.hashCode() * 31 + (errBody?.hashCode() ?: 0)
}
