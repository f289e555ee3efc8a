/*
 * Gives the crash reporter device facts from android.os.Build; only packageName needs an instance,
 * through its Context.
 */
package com.belsaro.common.sentry

import android.content.Context
import android.os.Build

internal class DeviceInfo(val context: Context) {
    object SdkVersion {
        fun getSdkVersion() = Build.VERSION.SDK_INT
    }

    companion object {
        fun getPrimaryAbi(): String = Build.SUPPORTED_ABIS.first()
        fun getManufacturer(): String = Build.MANUFACTURER
    }
}
