/*
 * Keeps the token-refresh dependencies and the refresh outcome across configuration changes.
 * errorLiveData carries the failure, or null on success.
 */
package com.belsaro.ui.features.expiredtoken

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.analytics.AnalyticsTracker
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.data.network.LinkApiClient
import com.belsaro.ui.global.ApiContext

internal class TokenExpireViewModel(
    internal val newTokenProvider: ApiContext,
    internal val belsaroApi: LinkApiClient,
    internal val analytics: AnalyticsTracker,
    internal val trackEventManager: LinkEventTracker
) : ViewModel() {

    val errorLiveData = MutableLiveData<Throwable?>()
    /**
     * Set by the fragment so tracking and the refresh happen once per view model.
     */
    var initialized: Boolean = false
}
