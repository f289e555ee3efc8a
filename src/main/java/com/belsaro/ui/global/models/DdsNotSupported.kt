/*
 * Exception carrying the affected data partner item for catch sites.
 */
package com.belsaro.ui.global.models

import com.belsaro.data.network.responses.ListResponse

internal data class DdsNotSupported(val item: ListResponse.DataPartner) : Exception()
