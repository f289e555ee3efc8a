/*
 * Lists the kinds of input field a response can name, each mapped by Gson through @SerializedName
 * to its JSON string. PHONE is read from phone_number, not from its own name.
 */
package com.belsaro.data.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum InputType implements Serializable {
    @SerializedName("email")
    EMAIL,
    @SerializedName("password")
    PASSWORD,
    @SerializedName("number")
    NUMBER,
    @SerializedName("phone_number")
    PHONE,
    @SerializedName("select")
    SELECT,
    @SerializedName("username")
    USERNAME,
    @SerializedName("text")
    TEXT,
    @SerializedName("date")
    DATE,
    @SerializedName("external_input")
    EXTERNAL_INPUT
}
