/*
 * Holds state for the error screen: errorState, which the binder also reads to build the details
 * text, Event-wrapped LiveData for retry and details, and the client and app state that supply the
 * reported user and account IDs.
 */
package com.belsaro.ui.features.common.error

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.data.network.LinkApiClient
import com.belsaro.ui.global.AppState
import com.belsaro.ui.utils.Event

internal class ErrorViewModel(
    val belsaroApi: LinkApiClient,
    val appState: AppState,
) : ViewModel() {

    /**
     * The error shown; the retry button picks its route by it.
     */
    var errorThrowable: Throwable? = null
    val retryState = MutableLiveData<Event<Boolean>>()
    val detailsState = MutableLiveData<Event<Boolean>>()
    val errorState = MutableLiveData<ErrorState>()
    var lastUserId = ""
}
