/*
 * Calls submitDds with the link token as the current user id and returns the service result
 * directly, without ResponseHelper.
 */
package com.belsaro.data.network

import com.belsaro.data.network.requests.DdsSubmitRequest

internal suspend fun SubmitDdsCall(
    client: LinkApiClient,
    linkToken: String,
    request: DdsSubmitRequest
) = client.linkService.submitDds(
    authorization = client.authHeader,
    currentUserId = linkToken, request = request
)
