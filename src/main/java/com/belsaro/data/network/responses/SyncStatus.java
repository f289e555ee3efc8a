/*
 * Maps sync states to their wire strings. Gson reads and writes the @SerializedName values, and
 * getString returns the same text. USER_ACTION_REQUIRED is the constant for awaiting_user_action,
 * so its name differs from its JSON.
 */
package com.belsaro.data.network.responses;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

public enum SyncStatus {
    @SerializedName("awaiting_user_action")
    USER_ACTION_REQUIRED("awaiting_user_action"),
    @SerializedName("awaiting_confirmation")
    AWAITING_CONFIRMATION("awaiting_confirmation"),
    @SerializedName("updating")
    UPDATING("updating"),
    @SerializedName("scanning")
    SCANNING("scanning"),
    @SerializedName("awaiting_connection")
    AWAITING_CONNECTION("awaiting_connection"),
    @SerializedName("error")
    ERROR("error"),
    @SerializedName("success")
    SUCCESS("success"),
    @SerializedName("idle")
    IDLE("idle");

    private final String string;

    SyncStatus(String string) {
        this.string = string;
    }

    public final String getString() {
        return string;
    }

    public final boolean isInProgress() {
        // Only awaiting_connection, scanning and updating count as in progress.
        // Awaiting_confirmation, error, success and idle return false.
        return CollectionsKt.listOf(new SyncStatus[]{AWAITING_CONNECTION, SCANNING, UPDATING}).contains(this);
    }
}
