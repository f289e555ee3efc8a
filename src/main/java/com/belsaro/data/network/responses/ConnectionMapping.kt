/*
 * Gson model of an account's connection state, holding a nullable status and error code.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class ConnectionMapping(
    @SerializedName("status")
    val status: ConnectionStatus?,
    @SerializedName("error_code")
    val errorCode: String?
)
