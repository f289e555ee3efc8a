/*
 * Sends the config request to updateDds with the link token as current user id and returns the
 * service result directly.
 */
package com.belsaro.data.network

import com.belsaro.data.network.requests.DdsConfigRequest

internal suspend fun UpdateDdsCall(
    client: LinkApiClient,
    linkToken: String,
    request: DdsConfigRequest
) = client.linkService.updateDds(
    authorization = client.authHeader,
    currentUserId = linkToken, request = request
)
