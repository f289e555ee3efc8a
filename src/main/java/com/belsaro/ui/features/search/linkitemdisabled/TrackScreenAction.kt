/*
 * A no-argument function object that reports the redirect fragment's current title and description
 * text as a disabled event.
 */
package com.belsaro.ui.features.search.linkitemdisabled

internal class TrackScreenAction(private val fragment: LinkItemRedirectFragment) : () -> Unit {
    override fun invoke() {
        fragment.analyticsTracker.trackDisabledEvent(
            disabledItemTitle = fragment.binding.title.text.toString(),
            disabledItemMessage = fragment.binding.description.text.toString(),
        )
    }
}
