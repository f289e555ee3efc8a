/*
 * Posts a CreateFormRequest through createUserForm with the auth header and returns the result.
 */
package com.belsaro.data.network

import com.belsaro.data.network.requests.CreateFormRequest

internal suspend inline fun LinkApiClient.sendLinkRequest(request: CreateFormRequest) =
    linkService.createUserForm(authHeader, request)
