package com.belsaro

/**
 * Payload of a selected account item.
 *
 * @param accountId is an id of the account
 * @param userId is an id of the user
 * @param itemId is an id of the selected item
 */
data class AccountData(val accountId: String, val userId: String, val itemId: String)
