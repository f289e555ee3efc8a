/*
 * Exception carrying the affected data partner item for catch sites.
 */
package com.belsaro.ui.global.models

import com.belsaro.data.network.responses.ListResponse

internal data class DdsConfigNotCompatible(val item: ListResponse.DataPartner) : Exception()
