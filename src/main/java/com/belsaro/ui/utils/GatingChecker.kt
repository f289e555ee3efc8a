/*
 * A session counts as not gated exactly when it is not a single-item flow.
 */
package com.belsaro.ui.utils

import com.belsaro.LinkSession

internal fun isNotGated(
    config: LinkSession,
): Boolean = !config.isSingleItemFlow
