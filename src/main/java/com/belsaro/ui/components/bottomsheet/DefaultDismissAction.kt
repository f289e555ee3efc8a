package com.belsaro.ui.components.bottomsheet

/**
 * No-op dismiss callback used before any content has been set.
 */
internal object DefaultDismissAction: () -> Unit {
    /**
     * Does nothing; the first updateContent call replaces it with ResetAction.
     */
    override fun invoke() {}
}
