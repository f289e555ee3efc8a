/*
 * Gson model of one account, with helpers that turn its nullable nested fields into status flags.
 * hasAvailableFiles and isAwaitingUserAction feed isActionable, which judges items in the caller's
 * list by files alone.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName

data class AccountResponse(
    @SerializedName("id")
    val accountId: String,
    @SerializedName("user")
    val user: String,
    @SerializedName("item")
    val item: String,
    @SerializedName("dds")
    val dds: PayDistributionMapping?,
    @SerializedName("connection")
    val connection: ConnectionMapping?,
    @SerializedName("was_connected")
    val wasConnected: Boolean?,
    @SerializedName("availability")
    val availability: Availability?,
    @SerializedName("user_actions")
    val userActions: List<UserActionMapping>
) {
    data class Availability(
        @SerializedName("forms")
        val forms: Form?
    ) {
        data class Form(
            @SerializedName("available_count")
            val availableCount: Int,
            @SerializedName("files_count")
            val filesCount: Int
        )
    }

    fun hasAvailableFiles(): Boolean {
        // Both counts must be above zero, and a null availability or forms reads as 0. For
        // example, availableCount 2 with filesCount 0 returns false.
        val hasAvailableForms = (this.availability?.forms?.availableCount ?: 0) > 0
        val hasFiles = (this.availability?.forms?.filesCount ?: 0) > 0
        return hasAvailableForms && hasFiles
    }

    fun isAwaitingUserAction(): Boolean = wasConnected == true || connection?.status == ConnectionStatus.AWAITING_USER_ACTION

    fun hasDdsFormIssue(): Boolean {
        val formDetails = this.dds?.suggested?.suggestedCardAllocations
        val itemDetails = this.dds?.suggested?.suggestedAllocations

        // && binds tighter than ||, so this is true only when exactly one allocation is present
        // and that one has isEntire true. Both present or both null gives false.
        return formDetails?.isEntire == true && itemDetails == null || itemDetails?.isEntire == true && formDetails == null
    }

    fun isActionable(fakeLinkItemIds: List<String>): Boolean {
        if (fakeLinkItemIds.contains(this.item)) {
            return this.hasAvailableFiles()
        }
        // The elvis covers only the status call, so a null connection or status counts as not in
        // progress.
        return this.isAwaitingUserAction() || this.hasAvailableFiles() || this.connection?.status?.isInProgress() ?: false
    }
}
