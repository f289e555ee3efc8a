package com.belsaro.ui.features.search

import com.belsaro.ui.utils.Event

/**
 * Forwards every event to the list fragment's error handling, passing true.
 */
class SearchEventHandler(private val fragment: SearchFragment) : (Event) -> Unit {
    override fun invoke(event: Event) {
        fragment.listFragment.value.handleError(event, true)
    }

}
