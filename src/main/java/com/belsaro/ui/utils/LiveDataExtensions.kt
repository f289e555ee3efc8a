package com.belsaro.ui.utils

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * Sets [value] only when it differs from the current one, so observers hear of changes only.
 */
internal fun <T> MutableLiveData<T>.setIfChanged(value: T) {
    if (this.value != value) this.value = value
}

/**
 * The same, with the LiveData given as an argument.
 */
@JvmName("setIfChangedIn")
internal fun <T> setIfChanged(liveData: MutableLiveData<T>, value: T) = liveData.setIfChanged(value)

/**
 * Runs [action] on the main thread of [activity]; nothing runs once the fragment has left it.
 */
internal fun runOnUi(activity: Activity?, action: () -> Unit) {
    activity?.runOnUiThread(action)
}
