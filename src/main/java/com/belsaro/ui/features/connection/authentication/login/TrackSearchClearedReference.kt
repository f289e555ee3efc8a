/*
 * Callback object that reports a search-cleared event to the tracker each time it is invoked.
 */
package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.analytics.LinkEventTracker

class TrackSearchClearedReference(private val tracker: LinkEventTracker) :
    () -> Unit {

        override fun invoke() {
            tracker.trackSearchCleared()
        }
    }
