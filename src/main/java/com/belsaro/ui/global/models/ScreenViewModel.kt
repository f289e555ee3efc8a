/*
 * Holds screen state as LiveData, alongside the event reporter and session configuration supplied
 * at construction.
 */
package com.belsaro.ui.global.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.analytics.ConnectionEventReporter

internal class ScreenViewModel(
    val screenEventManager: ConnectionEventReporter,
    val config: LinkSession
) : ViewModel() {
    var flag = false

    companion object {
        const val initialValue = 0
    }

    /**
     * Accepts null as well as a Throwable.
     */
    val errors = MutableLiveData<Throwable?>()
    val messages: MutableLiveData<String> = MutableLiveData("")
    /**
     * Holds no value until set; DelayedFlagSetter sets it false, then true.
     */
    val isCopyButtonVisible: MutableLiveData<Boolean> = MutableLiveData()
}
