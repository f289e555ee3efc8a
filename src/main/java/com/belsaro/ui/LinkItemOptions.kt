package com.belsaro.ui

/**
 * How [navigateToLinkItem] opens a link item: as the root screen, with a transition animation,
 * and whether the login screen may go back (which also skips the "misinformed" question).
 */
data class LinkItemOptions(
    val isRoot: Boolean = false,
    val isAnimated: Boolean = true,
    val isBackAllowed: Boolean = false,
)
