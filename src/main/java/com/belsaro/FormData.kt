package com.belsaro

/**
 * Payload with the ids of an account and its user.
 *
 * @param accountId is an id of the account
 * @param userId is an id of the user
 */
data class FormData(val accountId: String, val userId: String)
