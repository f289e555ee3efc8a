/*
 * Maps connection states to their wire strings. Gson reads and writes the @SerializedName values,
 * and each constant also keeps the same text in string for code that needs it directly.
 * isInProgress groups the transient states.
 */
package com.belsaro.data.network.responses;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

public enum ConnectionStatus {
    @SerializedName("error")
    ERROR("error"),
    @SerializedName("awaiting_user_action")
    AWAITING_USER_ACTION("awaiting_user_action"),
    @SerializedName("updating")
    UPDATING("updating"),
    @SerializedName("connected")
    CONNECTED("connected"),
    @SerializedName("pending")
    PENDING("pending"),
    @SerializedName("authenticating")
    AUTHENTICATING("authenticating");

    private final String string;

    ConnectionStatus(String string) {
        this.string = string;
    }

    public final String getString() {
        return string;
    }

    public final boolean isInProgress() {
        // Builds a new three-element list on each call. Error, awaiting_user_action and connected
        // all return false.
        return CollectionsKt.listOf(new ConnectionStatus[]{PENDING, AUTHENTICATING, UPDATING}).contains(this);
    }
}
