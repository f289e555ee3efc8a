/*
 * Submits the user action request, using the link token as the user action id, and returns the
 * service result directly.
 */
package com.belsaro.data.network

import com.belsaro.data.network.requests.UserActionRequest

internal suspend fun SubmitUserActionCall(
    client: LinkApiClient,
    linkToken: String,
    request: UserActionRequest
) = client.linkService.submitUserAction(
    authorization = client.authHeader,
    userActionId = linkToken,
    userActionRequest = request
)
