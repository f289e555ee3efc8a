/*
 * Wraps LinkItemCustomBehaviorFragment.trackBehavior for one fragment, so NavigateToItemAction can
 * pass it as a callback.
 */
package com.belsaro.ui.features.search.custombehavior

internal class TrackScreenReference(private val receiver: LinkItemCustomBehaviorFragment) :
    () -> Unit {
    override fun invoke() {
        LinkItemCustomBehaviorFragment.trackBehavior(receiver)
    }
}
