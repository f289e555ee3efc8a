package com.belsaro.ui.features.common

/**
 * Runs when an image has loaded; callers hide their progress bar in it.
 */
typealias HideProgressOnLoad = () -> Unit

/**
 * Runs when an image failed to load; callers hide their progress bar in it.
 */
typealias HideProgressOnError = () -> Unit
