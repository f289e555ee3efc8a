package com.belsaro.ui.features.common

/**
 * Called by CircleImageTarget when its image has loaded.
 */
typealias HideProgressOnLoad = () -> Unit

/**
 * Called by CircleImageTarget when its image failed to load.
 */
typealias HideProgressOnError = () -> Unit
