/*
 * Forwards a non-null error event to the list fragment's handleError, passing true; a null event
 * is ignored.
 */
package com.belsaro.ui.features.search

import com.belsaro.ui.utils.Event

internal class SearchEventHandler(private val fragment: SearchFragment) : (Event<Throwable>?) -> Unit {
    override fun invoke(event: Event<Throwable>?) {
        fragment.listFragment.value.handleError(event ?: return, true)
    }

}
