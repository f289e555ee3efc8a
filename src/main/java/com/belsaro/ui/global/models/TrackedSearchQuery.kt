package com.belsaro.ui.global.models

import java.sql.Timestamp

/**
 * A search query key together with the time it was tracked.
 *
 * @param key       The query key.
 * @param timestamp The time associated with this key.
 */
internal data class TrackedSearchQuery(
    val key: String,
    val timestamp: Timestamp
)
