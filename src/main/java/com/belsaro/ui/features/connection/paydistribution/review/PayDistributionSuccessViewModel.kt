/*
 * Keeps the success screen's state in LiveData and exposes the API client, whose userId goes into
 * the partial failure reason.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.data.network.LinkApiClient

internal class PayDistributionSuccessViewModel(
    val api: LinkApiClient,
) : ViewModel() {
    val uiState = MutableLiveData<PayDistributionSuccessUiState>()
}
