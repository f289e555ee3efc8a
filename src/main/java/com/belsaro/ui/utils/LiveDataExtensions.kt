package com.belsaro.ui.utils

import androidx.lifecycle.MutableLiveData

/**
 * Sets [value] only when it differs from the current one, so observers hear of changes only.
 */
internal fun <T> MutableLiveData<T>.setIfChanged(value: T) {
    if (this.value != value) this.value = value
}
