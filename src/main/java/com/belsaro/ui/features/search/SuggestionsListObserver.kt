/*
 * Receives a new partner list and launches the grid update in the owner's lifecycle scope. The
 * update's suspending fade animations therefore do not block the caller, and they stop when that
 * lifecycle is destroyed. Each call starts its own coroutine.
 */
package com.belsaro.ui.features.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belsaro.data.network.responses.ListResponse
import kotlinx.coroutines.launch

internal class SuggestionsListObserver(
    private val owner: LifecycleOwner,
    private val gridView: SuggestionsGridView,
    private val viewModel: SearchController
) : (List<ListResponse.DataPartner>) -> Unit {
    override fun invoke(
        items: List<ListResponse.DataPartner>
    ) {
        owner.lifecycleScope.launch {
            SuggestionsListUpdate(gridView, viewModel, items).update()
        }
    }
}
