package com.belsaro.ui.utils

internal fun normalizeUrl(url: String): String? =
    if (url.startsWith("http")) {
        if (url.startsWith("https")) url else null
    } else {
        "https://$url"
    }
