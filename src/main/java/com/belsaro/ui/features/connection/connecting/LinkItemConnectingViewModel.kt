/*
 * Merges a loader animation phase, a progress step and a still-processing flag into one LiveData
 * pair for the connecting screen. Each of the three sources calls the same combine lambda. That
 * lambda stays silent until both the phase and the step have a value. When the flag is true, it
 * swaps the phase's subtitle for a still-processing label that names linkItemName.
 */
package com.belsaro.ui.features.connection.connecting

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.model.LoaderAnimationPhase
import com.belsaro.ui.model.LoaderAnimationPhase.LabelSetting

internal class LinkItemConnectingViewModel constructor(
    val belsaroConfig: LinkSession
) : ViewModel() {

    val connectionState = MutableLiveData<LoaderAnimationPhase>()
    val progressStep: MutableLiveData<Int> = MutableLiveData()
    val stillProcessing: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the phase, with its subtitle replaced while still processing, paired with the current
     * step.
     */
    val combinedState = MediatorLiveData<Pair<LoaderAnimationPhase, Int>>()

    var pollAttempts = 0
    var maxPollAttempts = 0
    var isPolling = false
    var pendingStepIds: List<Int> = emptyList()
    /**
     * Read only inside combine, so a new name appears only on the next emission from one of the
     * three sources.
     */
    var linkItemName = ""

    init {
        // Emits only once both the phase and the step are known
        val combine = {
            connectionState.value?.let { state ->
                when (val step = progressStep.value) {
                    null -> {}
                    else -> {
                        // Only true swaps the subtitle; a null or false flag passes the phase
                        // through unchanged.
                        val value = if (stillProcessing.value == true) {
                            state.copy(
                                subTitle = LabelSetting(
                                    text = UiText.ResourceText(
                                        R.string.arg_loader_connecting_still_processing,
                                        listOf(linkItemName)
                                    ),
                                    textColorRes = R.color.arg_colorGrayTransparent40,
                                    typefaceRes = R.font.arg_circular_regular,
                                    textSizeRes = R.dimen.arg_30sp
                                )
                            )
                        } else {
                            state
                        }
                        combinedState.value = Pair(value, step)
                    }
                }
            }
        }

        // Attach sources to combine state changes
        combinedState.addSource(connectionState) { combine() }
        combinedState.addSource(progressStep) { combine() }
        combinedState.addSource(stillProcessing) { combine() }
    }
}
