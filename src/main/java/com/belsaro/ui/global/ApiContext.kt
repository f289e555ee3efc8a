/*
 * Pairs the API client with the session config that requestToken reads.
 */
package com.belsaro.ui.global

import com.belsaro.LinkSession
import com.belsaro.data.network.LinkApiClient

internal class ApiContext(
    val belsaroApi: LinkApiClient,
    val config: LinkSession,
)
