/*
 * Starts a deep-link state fetch into the target in the view model scope, but only when
 * canContinue currently holds true; null or false skips it.
 */
package com.belsaro.ui.features.intro

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.belsaro.ui.global.models.DeepLinkState
import kotlinx.coroutines.launch

internal class LaunchStateFetch(private val viewModel: LinkViewModel, private val target: MediatorLiveData<DeepLinkState>) : () -> Unit {
    override fun invoke() {
        if (viewModel.canContinue.value == true) viewModel.viewModelScope.launch {
            FetchStateCoroutine(viewModel, target).invoke()
        }
    }
}
