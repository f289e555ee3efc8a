/*
 * Callable that records a search-cleared action event with no properties through the tracker's
 * analytics.
 */
package com.belsaro.ui.features.common

import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent

internal class TrackSearchClearedRef(private val receiver: LinkEventTracker) : Function0<Unit> {
  override fun invoke() {
    receiver.analytics.track(ActionEvent.SEARCH_CLEARED, emptyMap())
  }
}
