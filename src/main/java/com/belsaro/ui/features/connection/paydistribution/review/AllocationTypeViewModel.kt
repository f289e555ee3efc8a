package com.belsaro.ui.features.connection.paydistribution.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.data.network.responses.SuggestedPayDistributionMapping
import com.belsaro.ui.global.models.UiText

/**
 * VM for [PayDistributionAllocationTypeSelectionFragment].
 */
internal class AllocationTypeViewModel(
    private val config: LinkSession,
) : ViewModel() {

    data class UiState(
        val titleText: UiText,
    )

    // LiveData

    val uiState: MutableLiveData<UiState> = MutableLiveData()

    /**
     * Screen init.
     * Builds the title from the session's account name.
     * @param suggestedPd Suggested pay distribution of the account's `dds` section.
     */
    fun init(
        suggestedPd: SuggestedPayDistributionMapping,
    ) {
        /**
         * setValue must run on the main thread; config.companyName is the format argument for the
         * title string.
         */
        uiState.value = UiState(
            titleText = UiText.ResourceText(R.string.arg_dds_type_selection_title, listOf(config.companyName)),
        )
    }
}
